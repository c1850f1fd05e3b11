/*
 * Binds the item_bank_account layout: a RecyclerView plus three text views. The three views are
 * not kept as separate fields but are handed together to an a_2 instance stored as secondaryView.
 * bind checks the four ids in order and throws on the first one absent.
 */
package com.teldatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teldatec.R;
import io.sentry.android.sqlite.a_2;

/** View binding of layout item_bank_account.xml (hand-written: the build has no view-binding generator). */
public final class ItemBankAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /** The first account's card: e bank name, v IFSC, i account number (a_2 kind 21). */
  @NonNull
  public final a_2 secondaryView;

  private ItemBankAccountBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull a_2 secondaryView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.secondaryView = secondaryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_bank_account, null, false));
  }

  @NonNull
  public static ItemBankAccountBinding bind(@NonNull View rootView) {
    int id = 0;
    missing: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) break missing;
      id = R.id.txtBankName;
      // The three card views are kept as plain View, so no widget type is checked here; whatever
      // sits under each id is passed on.
      View txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) break missing;
      id = R.id.txtIFSC;
      View txtIFSC = ViewBindings.findChildViewById(rootView, id);
      if (txtIFSC == null) break missing;
      id = R.id.txtAccountNumber;
      View txtAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNumber == null) break missing;
      // The a_2 constructor receives the account number view first, then bank name and IFSC, then
      // the number 21. This order differs from the lookup order, so keep it when editing either.
      return new ItemBankAccountBinding((ConstraintLayout) rootView, recyclerView, new a_2(txtAccountNumber, txtBankName, txtIFSC, 21));
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
