package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

/** View binding the code builds from views it looks up itself; holds the views it reads later (hand-written: the build has no view-binding generator). */
public final class ProfileMenuItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  public ProfileMenuItemBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
