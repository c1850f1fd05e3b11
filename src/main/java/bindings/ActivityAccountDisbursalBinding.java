package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * One binding class for two screens built by the code from views it looks up itself (R8 merged
 * them): activity_final_disbursal (action = confirm button, then image, two animations, status
 * text) and activity_legal (back button, then four menu cards). Callers cast the fields back to
 * their view types (hand-written: the build has no view-binding generator).
 */
public final class ActivityAccountDisbursalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  public final Object actionView;
  public final Object firstItem;
  public final Object secondItem;
  public final Object thirdItem;
  public final Object fourthItem;

  public ActivityAccountDisbursalBinding(@NonNull ConstraintLayout rootView, Object actionView,
      Object firstItem, Object secondItem, Object thirdItem, Object fourthItem) {
    this.rootView = rootView;
    this.actionView = actionView;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
