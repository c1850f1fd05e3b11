/*
 * Binds activity_eligibility_check, whose only required child is btnAllowAccess. bind() either
 * returns a binding holding that button and the root, or throws a NullPointerException naming the
 * id.
 */
package com.teldatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teldatec.R;

/** View binding of layout activity_eligibility_check.xml (hand-written: the build has no view-binding generator). */
public final class ActivityEligibilityCheckBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAllowAccess;

  private ActivityEligibilityCheckBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAllowAccess) {
    this.rootView = rootView;
    this.btnAllowAccess = btnAllowAccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEligibilityCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is not in any view
    // hierarchy yet.
    return bind(inflater.inflate(R.layout.activity_eligibility_check, null, false));
  }

  @NonNull
  public static ActivityEligibilityCheckBinding bind(@NonNull View rootView) {
    int id = 0;
    missing: {
      id = R.id.btnAllowAccess;
      Button btnAllowAccess = ViewBindings.findChildViewById(rootView, id);
      // There is only one lookup, so reaching the throw below always means btnAllowAccess is the
      // missing view.
      if (btnAllowAccess == null) break missing;
      return new ActivityEligibilityCheckBinding((ConstraintLayout) rootView, btnAllowAccess);
    }
    String name = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into a readable name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
