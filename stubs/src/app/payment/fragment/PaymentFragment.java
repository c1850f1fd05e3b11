// Stand-in for a class of the Easebuzz payment kit (vendor AAR, not served) that the kit UI pieces in
// app/payment/ui name; its payment
// screen fragment (app/payment/ui/FieldFocusListener reads its resources).
package app.payment.fragment;

import androidx.fragment.app.Fragment;

public class PaymentFragment extends Fragment {
}
