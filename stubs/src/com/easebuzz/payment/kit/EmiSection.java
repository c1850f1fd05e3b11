// Stand-in for the Easebuzz payment kit (com.easebuzz.payment.kit, a vendor AAR no registry serves):
// the EMI section's plan callback, used by app/payment/ui/EmiPlanAdapter.
package com.easebuzz.payment.kit;

import app.payment.model.EmiPlanData;

public class EmiSection {
    public interface PlanSelectionListener {
        void selectPlan(EmiPlanData plan, int position);
    }
}
