/*
 * Holds typed references to one layout's root ConstraintLayout, its button and its three text
 * views. inflate builds the view tree, adds it to the parent only when asked, and then passes it
 * to bind. bind looks up each child by id in a fixed order and builds the instance only when all
 * four are found. It stops at the first id that is absent and throws, naming that id's resource.
 */
package a7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teldatec.R;

/** View binding of layout activity_account_disbursal.xml (hand-written: the build has no view-binding generator). */
public final class ActivityAccountDisbursalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOkay;

  @NonNull
  public final TextView txtBankAccount;

  @NonNull
  public final TextView txtDisbursedAmount;

  @NonNull
  public final TextView txtRepaymentDate;

  private ActivityAccountDisbursalBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOkay, @NonNull TextView txtBankAccount, @NonNull TextView txtDisbursedAmount, @NonNull TextView txtRepaymentDate) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
    this.txtBankAccount = txtBankAccount;
    this.txtDisbursedAmount = txtDisbursedAmount;
    this.txtRepaymentDate = txtRepaymentDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountDisbursalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so the returned root is always the
    // inflated view and never the parent. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_account_disbursal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountDisbursalBinding bind(@NonNull View rootView) {
    // id always holds the id that was tried last, so after a break it names the view that was not
    // found. For example, if btnOkay is present but txtBankAccount is not, the message names
    // R.id.txtBankAccount.
    int id = 0;
    missing: {
      id = R.id.btnOkay;
      Button btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) break missing;
      id = R.id.txtBankAccount;
      TextView txtBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtBankAccount == null) break missing;
      id = R.id.txtDisbursedAmount;
      TextView txtDisbursedAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtDisbursedAmount == null) break missing;
      id = R.id.txtRepaymentDate;
      TextView txtRepaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (txtRepaymentDate == null) break missing;
      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAccountDisbursalBinding((ConstraintLayout) rootView, btnOkay, txtBankAccount, txtDisbursedAmount, txtRepaymentDate);
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
