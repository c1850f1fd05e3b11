// Stand-in for a class of the Easebuzz payment kit (vendor AAR, not served) that the kit UI pieces in
// app/payment/ui name; its payment
// screen fragment (app/payment/ui/FieldFocusListener reads its resources).
package app.payment.fragment;

import android.view.View;
import android.widget.AutoCompleteTextView;
import androidx.fragment.app.Fragment;

public class PaymentFragment extends Fragment {
    // The bank search field, its suggestion count and the view shown when none match (MultiTextWatcher kind 2).
    public AutoCompleteTextView suggestionView;
    public int suggestionCount;
    public View emptyView;
}
