// Stand-in for the Easebuzz payment kit (com.easebuzz.payment.kit, a vendor AAR no registry serves):
// the payment-options section's callback, used by app/payment/ui/PaymentOptionListAdapter.
package com.easebuzz.payment.kit;

import app.payment.model.PaymentOptionListData;

public class PaymentOptionsSection {
    public interface OptionListener {
        void selectOption(PaymentOptionListData option, int position);
    }
}
