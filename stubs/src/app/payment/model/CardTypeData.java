// Stand-in for a class of the Easebuzz payment kit (vendor AAR, not served) that the kit UI pieces in
// app/payment/ui name; a card type's
// logo path.
package app.payment.model;

public class CardTypeData {
    public final String imageUrl;

    public CardTypeData(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
