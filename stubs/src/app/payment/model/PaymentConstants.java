// Stand-in for a class of the Easebuzz payment kit (vendor AAR, not served) that the kit UI pieces in
// app/payment/ui name; its constants.
// The placeholders are 0 (no image).
package app.payment.model;

public final class PaymentConstants {
    public static int emiBankPlaceholder = 0;
    public static int paymentOptionPlaceholder = 0;
    public static int cardPlaceholder = 0;
    public static String deviceType = "NORMAL";
    public static String host_url = "https://assets.gateway.example";

    private PaymentConstants() {
    }
}
