/*
 * Holds the activity_vkyc_status root LinearLayout with its status text and action button.
 * ActivityVkycStatus sets the root as its content and wires the button.
 */
package com.teldatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.teldatec.R;

/** View binding of activity_vkyc_status (hand-written: the build has no view-binding generator). */
public final class ActivityVkycStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final MaterialButton actionButton;

  private ActivityVkycStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView txtStatus,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.txtStatus = txtStatus;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVkycStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no bind step: the two children are looked up with findViewById straight after
    // inflating, and the root is cast to LinearLayout. A layout with another root type fails here
    // with a ClassCastException.
    View root = inflater.inflate(R.layout.activity_vkyc_status, null, false);
    return new ActivityVkycStatusBinding((LinearLayout) root, root.findViewById(R.id.txtStatus),
        root.findViewById(R.id.actionButton));
  }
}
