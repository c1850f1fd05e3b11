/*
 * Binds activity_loan_steps by fetching a back image, four step progress bars and two text views
 * in declaration order. The binding is created only after all seven lookups succeed. The first
 * missing id ends the search and is reported through a NullPointerException carrying that id's
 * resource name, so any later ids are never checked.
 */
package com.teldatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teldatec.R;

/** View binding of layout activity_loan_steps.xml (hand-written: the build has no view-binding generator). */
public final class ActivityLoanStepsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The four step bars are separate fields with distinct ids. bind() requires all four, so a
   * layout with fewer steps cannot be bound.
   */
  @NonNull
  public final ProgressBar progressStep1;

  @NonNull
  public final ProgressBar progressStep2;

  @NonNull
  public final ProgressBar progressStep3;

  @NonNull
  public final ProgressBar progressStep4;

  @NonNull
  public final TextView tvSteps;

  @NonNull
  public final TextView tvTitle;

  private ActivityLoanStepsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ProgressBar progressStep1, @NonNull ProgressBar progressStep2, @NonNull ProgressBar progressStep3, @NonNull ProgressBar progressStep4, @NonNull TextView tvSteps, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.progressStep1 = progressStep1;
    this.progressStep2 = progressStep2;
    this.progressStep3 = progressStep3;
    this.progressStep4 = progressStep4;
    this.tvSteps = tvSteps;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoanStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and attachToRoot false, so the root is returned detached.
    return bind(inflater.inflate(R.layout.activity_loan_steps, null, false));
  }

  @NonNull
  public static ActivityLoanStepsBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup; whatever value it has at a break is the one named in the error.
    int id = 0;
    missing: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) break missing;
      id = R.id.progressStep1;
      ProgressBar progressStep1 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep1 == null) break missing;
      id = R.id.progressStep2;
      ProgressBar progressStep2 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep2 == null) break missing;
      id = R.id.progressStep3;
      ProgressBar progressStep3 = ViewBindings.findChildViewById(rootView, id);
      if (progressStep3 == null) break missing;
      id = R.id.progressStep4;
      ProgressBar progressStep4 = ViewBindings.findChildViewById(rootView, id);
      // Example: if progressStep1 to progressStep3 exist but progressStep4 does not, the block
      // exits here with id set to R.id.progressStep4, and tvSteps and tvTitle are never looked up.
      if (progressStep4 == null) break missing;
      id = R.id.tvSteps;
      TextView tvSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvSteps == null) break missing;
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) break missing;
      // Casting rootView assumes the layout root is a ConstraintLayout; otherwise
      // ClassCastException is thrown instead of the missing-view error.
      return new ActivityLoanStepsBinding((ConstraintLayout) rootView, ivBack, progressStep1, progressStep2, progressStep3, progressStep4, tvSteps, tvTitle);
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
