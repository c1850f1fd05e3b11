// Stand-in for a class of the Easebuzz payment kit (vendor AAR, not served) that the kit UI pieces in
// app/payment/ui name; a payment option tile.
package app.payment.model;

public class PaymentOptionData {
    public String name;
    public String imageUrl;
}
