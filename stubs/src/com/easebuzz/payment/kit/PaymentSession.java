// Stand-in for the Easebuzz payment kit (com.easebuzz.payment.kit, a vendor AAR no registry serves):
// the payment session the kit's adapters ask for the device type.
package com.easebuzz.payment.kit;

public class PaymentSession {
    public String getPWEDeviceType() {
        return "NORMAL";
    }
}
