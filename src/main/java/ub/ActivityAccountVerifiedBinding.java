/*
 * Binding for the account-verified screen. inflate creates the layout's views and hands the root
 * to bind, which finds the confirm button and the account-number, bank-name and IFSC text views
 * below it. bind keeps them in final fields and stops with a NullPointerException naming the first
 * id it cannot find.
 */
package ub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.teldatec.R;

/** View binding of layout activity_account_verified.xml (hand-written: the build has no view-binding generator). */
public final class ActivityAccountVerifiedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmAndVerifyBank;

  @NonNull
  public final TextView txtAccountNumber;

  @NonNull
  public final TextView txtBankName;

  @NonNull
  public final TextView txtIFSC;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private ActivityAccountVerifiedBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton confirmAndVerifyBank, @NonNull TextView txtAccountNumber, @NonNull TextView txtBankName, @NonNull TextView txtIFSC) {
    this.rootView = rootView;
    this.confirmAndVerifyBank = confirmAndVerifyBank;
    this.txtAccountNumber = txtAccountNumber;
    this.txtBankName = txtBankName;
    this.txtIFSC = txtIFSC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the outermost view of the layout; every field below is one of its descendants.
    return rootView;
  }

  @NonNull
  public static ActivityAccountVerifiedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still takes layout params from parent, but it returns the new
    // root rather than the parent, which is what bind needs. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_account_verified, parent, false);
    // Passing attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountVerifiedBinding bind(@NonNull View rootView) {
    // id always holds the id being searched when a break happens, so the error names the right
    // view; the starting 0 is never read.
    int id = 0;
    missing: {
      id = R.id.confirmAndVerifyBank;
      MaterialButton confirmAndVerifyBank = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first gap: with txtBankName absent, id is R.id.txtBankName and txtIFSC
      // is never searched.
      if (confirmAndVerifyBank == null) break missing;
      id = R.id.txtAccountNumber;
      TextView txtAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNumber == null) break missing;
      id = R.id.txtBankName;
      TextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) break missing;
      id = R.id.txtIFSC;
      TextView txtIFSC = ViewBindings.findChildViewById(rootView, id);
      if (txtIFSC == null) break missing;
      // The root is cast only after all four views are found; a root of another type throws
      // ClassCastException.
      return new ActivityAccountVerifiedBinding((ConstraintLayout) rootView, confirmAndVerifyBank, txtAccountNumber, txtBankName, txtIFSC);
    }
    // getResourceName returns the package-qualified name, for example one ending in
    // id/txtBankName.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
