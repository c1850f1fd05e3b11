// Stand-in for a class of the Easebuzz payment kit (vendor AAR, not served) that the kit UI pieces in
// app/payment/ui name; an EMI bank.
package app.payment.model;

public class EmiBankData {
    public String name;
    public String imagePath;
}
