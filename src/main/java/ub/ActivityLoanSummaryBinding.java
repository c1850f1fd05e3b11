/*
 * Binding for the loan-summary screen that holds only the root. bind looks up no child views, so
 * it cannot fail on a missing id; it only requires the layout's root to be a ConstraintLayout.
 */
package ub;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.teldatec.R;

/** View binding of layout activity_loan_summary.xml (hand-written: the build has no view-binding generator). */
public final class ActivityLoanSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityLoanSummaryBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoanSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent, so the root gets no layout params here.
    return bind(inflater.inflate(R.layout.activity_loan_summary, null, false));
  }

  @NonNull
  public static ActivityLoanSummaryBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException for any other root type.
    return new ActivityLoanSummaryBinding((ConstraintLayout) rootView);
  }
}
