/*
 * Binds activity_loan_details in three lookups: contentLayout, then txtLoanAccountNumber, then
 * txtLoanId. bind() returns only when all three are found and throws at the first one that is
 * absent. contentLayout is a ConstraintLayout nested below the root, separate from rootView.
 */
package com.teldatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teldatec.R;

/** View binding of layout activity_loan_details.xml (hand-written: the build has no view-binding generator). */
public final class ActivityLoanDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView txtLoanAccountNumber;

  @NonNull
  public final TextView txtLoanId;

  private ActivityLoanDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull TextView txtLoanAccountNumber, @NonNull TextView txtLoanId) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.txtLoanAccountNumber = txtLoanAccountNumber;
    this.txtLoanId = txtLoanId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached from any parent, so the root has no parent when bind() receives it.
    return bind(inflater.inflate(R.layout.activity_loan_details, null, false));
  }

  @NonNull
  public static ActivityLoanDetailsBinding bind(@NonNull View rootView) {
    int id = 0;
    missing: {
      id = R.id.contentLayout;
      // findChildViewById looks only at descendants, so the root itself can never be returned here
      // as contentLayout, even though both are ConstraintLayouts.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) break missing;
      id = R.id.txtLoanAccountNumber;
      TextView txtLoanAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtLoanAccountNumber == null) break missing;
      id = R.id.txtLoanId;
      TextView txtLoanId = ViewBindings.findChildViewById(rootView, id);
      if (txtLoanId == null) break missing;
      // rootView is cast to ConstraintLayout here; a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ActivityLoanDetailsBinding((ConstraintLayout) rootView, contentLayout, txtLoanAccountNumber, txtLoanId);
    }
    // Example: with contentLayout present but txtLoanAccountNumber absent, id equals
    // R.id.txtLoanAccountNumber here and the message names that entry.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
