// Stand-in for a class of the Easebuzz payment kit (vendor AAR, not served) that the kit UI pieces in
// app/payment/ui name; a bank in the bank spinner.
package app.payment.model;

public class BankNameData {
    public String name;
}
