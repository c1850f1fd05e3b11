/*
 * Wraps the activity_communication_preferences layout. bind() looks up its two switches in order,
 * switchLoan first, and builds the binding only when both exist; otherwise a NullPointerException
 * carries the resource name of the missing id.
 */
package com.teldatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Switch;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teldatec.R;

/** View binding of layout activity_communication_preferences.xml (hand-written: the build has no view-binding generator). */
public final class ActivityCommunicationPreferencesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch switchLoan;

  @NonNull
  public final Switch switchPromo;

  private ActivityCommunicationPreferencesBinding(@NonNull ConstraintLayout rootView, @NonNull Switch switchLoan, @NonNull Switch switchPromo) {
    this.rootView = rootView;
    this.switchLoan = switchLoan;
    this.switchPromo = switchPromo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunicationPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root comes back detached, and bind() then works on that detached
    // tree.
    return bind(inflater.inflate(R.layout.activity_communication_preferences, null, false));
  }

  @NonNull
  public static ActivityCommunicationPreferencesBinding bind(@NonNull View rootView) {
    // If switchLoan is found but switchPromo is not, id holds R.id.switchPromo at the break, so
    // the message names switchPromo.
    int id = 0;
    missing: {
      id = R.id.switchLoan;
      Switch switchLoan = ViewBindings.findChildViewById(rootView, id);
      if (switchLoan == null) break missing;
      id = R.id.switchPromo;
      Switch switchPromo = ViewBindings.findChildViewById(rootView, id);
      if (switchPromo == null) break missing;
      // Casting to ConstraintLayout fails with ClassCastException if the layout root is any other
      // view type.
      return new ActivityCommunicationPreferencesBinding((ConstraintLayout) rootView, switchLoan, switchPromo);
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
