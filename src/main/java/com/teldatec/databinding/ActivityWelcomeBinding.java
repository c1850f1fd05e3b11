/*
 * Gives typed access to the activity_welcome layout: the amount text, apply button, bottom
 * LinearLayout, profile image and welcome text under a ConstraintLayout root. inflate creates the
 * tree without a parent, and bind resolves the five children. A binding exists only when every one
 * of them is present.
 */
package com.teldatec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teldatec.R;

/** View binding of layout activity_welcome.xml (hand-written: the build has no view-binding generator). */
public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView nbfcWelcome;

  private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText, @NonNull Button applyButton, @NonNull LinearLayout bottomLayout, @NonNull ImageView ivProfile, @NonNull TextView nbfcWelcome) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.applyButton = applyButton;
    this.bottomLayout = bottomLayout;
    this.ivProfile = ivProfile;
    this.nbfcWelcome = nbfcWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot(), for example with
    // setContentView.
    return bind(inflater.inflate(R.layout.activity_welcome, null, false));
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // id is updated before each lookup. When a lookup returns null, the block is left with id
    // still holding that view's id, which is turned into its resource name for the error.
    int id = 0;
    missing: {
      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) break missing;
      id = R.id.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) break missing;
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) break missing;
      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) break missing;
      id = R.id.nbfcWelcome;
      TextView nbfcWelcome = ViewBindings.findChildViewById(rootView, id);
      if (nbfcWelcome == null) break missing;
      // The root cast assumes activity_welcome has a ConstraintLayout at its top. Any other root
      // type gives a ClassCastException rather than the missing-view error.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, amountText, applyButton, bottomLayout, ivProfile, nbfcWelcome);
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
