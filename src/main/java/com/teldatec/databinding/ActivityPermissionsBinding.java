/*
 * Wraps the inflated activity_permissions layout so callers reach the allow-access button, the
 * back image and the confirm checkbox as typed fields. inflate builds the view tree with no parent
 * and hands it to bind. bind looks up each child id in turn and either returns a binding over the
 * found views or throws, naming the first id it could not find.
 */
package com.teldatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teldatec.R;

/** View binding of layout activity_permissions.xml (hand-written: the build has no view-binding generator). */
public final class ActivityPermissionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAllowAccess;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CheckBox checkboxConfirm;

  private ActivityPermissionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAllowAccess, @NonNull ImageView btnBack, @NonNull CheckBox checkboxConfirm) {
    this.rootView = rootView;
    this.btnAllowAccess = btnAllowAccess;
    this.btnBack = btnBack;
    this.checkboxConfirm = checkboxConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach set to false means the root's layout_* attributes are not resolved
    // against any parent, and the caller must attach getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_permissions, null, false));
  }

  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view. The
    // lookups run in field order and stop at the first absent view.
    int id = 0;
    missing: {
      id = R.id.btnAllowAccess;
      Button btnAllowAccess = ViewBindings.findChildViewById(rootView, id);
      if (btnAllowAccess == null) break missing;
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) break missing;
      id = R.id.checkboxConfirm;
      CheckBox checkboxConfirm = ViewBindings.findChildViewById(rootView, id);
      if (checkboxConfirm == null) break missing;
      return new ActivityPermissionsBinding((ConstraintLayout) rootView, btnAllowAccess, btnBack, checkboxConfirm);
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
