// Stand-in for a class of the Easebuzz payment kit (vendor AAR, not served) that the kit UI pieces in
// app/payment/ui name; its form helper.
// clear() has nothing to clear in the stand-in.
package app.payment.helper;

import androidx.fragment.app.FragmentActivity;

public class PaymentHelper {
    public static void clear(FragmentActivity activity) {
    }
}
