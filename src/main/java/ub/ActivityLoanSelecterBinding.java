/*
 * Binding for the loan-offer screen. inflate builds the layout with no parent and passes its root
 * to bind. bind looks up seventeen views below the root in a fixed order and stores them, with the
 * root, in final fields that the screen's code reads later. A missing id stops bind at the first
 * gap with a NullPointerException that names it.
 */
package ub;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.teldatec.R;

/** View binding of layout activity_loan_selecter.xml (hand-written: the build has no view-binding generator). */
public final class ActivityLoanSelecterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field mirrors the id bind looks up for it, spelling and case included, such as EmiLabel
   * and txtSansionLetter. Renaming an id in the layout means changing both the R.id reference and
   * this field.
   */
  @NonNull
  public final TextView EmiLabel;

  @NonNull
  public final ImageView btnExpand;

  @NonNull
  public final CheckBox cbConsent;

  @NonNull
  public final MaterialButton confirmAndVerifyBank;

  /**
   * The collapse animation's end action sets this panel to View.GONE once it has shrunk.
   */
  @NonNull
  public final LinearLayout expandableLayout;

  /**
   * This is a ConstraintLayout found below the root and is distinct from rootView, since
   * findChildViewById searches the root's descendants, not the root itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView txtApprovedAmount;

  @NonNull
  public final TextView txtDisAmount;

  @NonNull
  public final TextView txtKFA;

  @NonNull
  public final TextView txtPaymentMode;

  @NonNull
  public final TextView txtRepaymentDate;

  @NonNull
  public final TextView txtRepaymentDateText;

  @NonNull
  public final TextView txtRepaypaymentText;

  @NonNull
  public final TextView txtSansionLetter;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument against null.
   */
  private ActivityLoanSelecterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView EmiLabel, @NonNull ImageView btnExpand, @NonNull CheckBox cbConsent, @NonNull MaterialButton confirmAndVerifyBank, @NonNull LinearLayout expandableLayout, @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout summaryLayout, @NonNull TextView tvAmount, @NonNull TextView tvDuration, @NonNull TextView txtApprovedAmount, @NonNull TextView txtDisAmount, @NonNull TextView txtKFA, @NonNull TextView txtPaymentMode, @NonNull TextView txtRepaymentDate, @NonNull TextView txtRepaymentDateText, @NonNull TextView txtRepaypaymentText, @NonNull TextView txtSansionLetter) {
    this.rootView = rootView;
    this.EmiLabel = EmiLabel;
    this.btnExpand = btnExpand;
    this.cbConsent = cbConsent;
    this.confirmAndVerifyBank = confirmAndVerifyBank;
    this.expandableLayout = expandableLayout;
    this.rootLayout = rootLayout;
    this.summaryLayout = summaryLayout;
    this.tvAmount = tvAmount;
    this.tvDuration = tvDuration;
    this.txtApprovedAmount = txtApprovedAmount;
    this.txtDisAmount = txtDisAmount;
    this.txtKFA = txtKFA;
    this.txtPaymentMode = txtPaymentMode;
    this.txtRepaymentDate = txtRepaymentDate;
    this.txtRepaymentDateText = txtRepaymentDateText;
    this.txtRepaypaymentText = txtRepaypaymentText;
    this.txtSansionLetter = txtSansionLetter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // getRoot returns the inflated root; rootLayout and the other fields sit inside it.
    return rootView;
  }

  @NonNull
  public static ActivityLoanSelecterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params here; it takes them from whatever it is
    // later added to.
    return bind(inflater.inflate(R.layout.activity_loan_selecter, null, false));
  }

  @NonNull
  public static ActivityLoanSelecterBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the id that was not found; the
    // starting 0 is never read.
    int id = 0;
    missing: {
      id = R.id.EmiLabel;
      // findChildViewById is generic, so a view that has this id but a different type throws
      // ClassCastException on assignment instead of breaking out.
      TextView EmiLabel = ViewBindings.findChildViewById(rootView, id);
      if (EmiLabel == null) break missing;
      id = R.id.btnExpand;
      ImageView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) break missing;
      id = R.id.cbConsent;
      CheckBox cbConsent = ViewBindings.findChildViewById(rootView, id);
      if (cbConsent == null) break missing;
      id = R.id.confirmAndVerifyBank;
      MaterialButton confirmAndVerifyBank = ViewBindings.findChildViewById(rootView, id);
      if (confirmAndVerifyBank == null) break missing;
      id = R.id.expandableLayout;
      LinearLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) break missing;
      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      // If rootLayout is absent, id stays R.id.rootLayout and the ten lookups after it never run.
      if (rootLayout == null) break missing;
      id = R.id.summaryLayout;
      LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) break missing;
      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) break missing;
      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) break missing;
      id = R.id.txtApprovedAmount;
      TextView txtApprovedAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtApprovedAmount == null) break missing;
      id = R.id.txtDisAmount;
      TextView txtDisAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtDisAmount == null) break missing;
      id = R.id.txtKFA;
      TextView txtKFA = ViewBindings.findChildViewById(rootView, id);
      if (txtKFA == null) break missing;
      id = R.id.txtPaymentMode;
      TextView txtPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentMode == null) break missing;
      id = R.id.txtRepaymentDate;
      TextView txtRepaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (txtRepaymentDate == null) break missing;
      id = R.id.txtRepaymentDateText;
      TextView txtRepaymentDateText = ViewBindings.findChildViewById(rootView, id);
      if (txtRepaymentDateText == null) break missing;
      id = R.id.txtRepaypaymentText;
      TextView txtRepaypaymentText = ViewBindings.findChildViewById(rootView, id);
      if (txtRepaypaymentText == null) break missing;
      id = R.id.txtSansionLetter;
      TextView txtSansionLetter = ViewBindings.findChildViewById(rootView, id);
      if (txtSansionLetter == null) break missing;
      // The root is cast only once all seventeen views are found, and a root of another type
      // throws ClassCastException.
      return new ActivityLoanSelecterBinding((ConstraintLayout) rootView, EmiLabel, btnExpand, cbConsent, confirmAndVerifyBank, expandableLayout, rootLayout, summaryLayout, tvAmount, tvDuration, txtApprovedAmount, txtDisAmount, txtKFA, txtPaymentMode, txtRepaymentDate, txtRepaymentDateText, txtRepaypaymentText, txtSansionLetter);
    }
    // The message carries the package-qualified name of the first missing id, such as one ending
    // in id/rootLayout.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
