// Stand-in for a class of the Easebuzz payment kit (vendor AAR, not served) that the kit UI pieces in
// app/payment/ui name; a saved card.
package app.payment.model;

public class SavedCardData {
    public int id;
    public String cardNumber;
    public String cardType;
    public String cvv;
}
