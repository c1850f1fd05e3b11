package bindings;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/** View binding the code builds from views it looks up itself; holds the views it reads later (hand-written: the build has no view-binding generator). */
public final class ActivityAccountVerifiedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final MaterialButton homeButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView transactionText;

  public ActivityAccountVerifiedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountText, @NonNull MaterialButton homeButton, @NonNull TextView dateText, @NonNull TextView transactionText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.homeButton = homeButton;
    this.dateText = dateText;
    this.transactionText = transactionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
