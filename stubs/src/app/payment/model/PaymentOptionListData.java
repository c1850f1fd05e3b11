// Stand-in for a class of the Easebuzz payment kit (vendor AAR, not served) that the kit UI pieces in
// app/payment/ui name; a payment option row.
package app.payment.model;

public class PaymentOptionListData {
    public int imageResId;
    public String title;
    public String note;
}
