// Stand-in for a class of the Easebuzz payment kit (vendor AAR, not served) that the kit UI pieces in
// app/payment/ui name; an EMI plan.
package app.payment.model;

public class EmiPlanData {
    public int months;
    public double interestRate;
    public double instalment;
    public double totalCost;
}
