/*
 * Gives typed access to the activity_vkyc_response_status layout: a try-again button, an image, a
 * title and a status text under a ConstraintLayout root. inflate builds the tree with no parent
 * and hands it to bind. bind returns a binding only when all four views are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teldatec.R;

/** View binding of layout activity_vkyc_response_status.xml (hand-written: the build has no view-binding generator). */
public final class ActivityVkycResponseStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final ImageView imageVkyc;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView txtStatus;

  private ActivityVkycResponseStatusBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnTryAgain, @NonNull ImageView imageVkyc, @NonNull TextView textTitle, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.imageVkyc = imageVkyc;
    this.textTitle = textTitle;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVkycResponseStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved, and the caller attaches
    // getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_vkyc_response_status, null, false));
  }

  @NonNull
  public static ActivityVkycResponseStatusBinding bind(@NonNull View rootView) {
    // Each step sets id before the lookup. If imageVkyc is absent, the block breaks with id equal
    // to R.id.imageVkyc, and the title and status lookups never run.
    int id = 0;
    missing: {
      id = R.id.btnTryAgain;
      Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) break missing;
      id = R.id.imageVkyc;
      ImageView imageVkyc = ViewBindings.findChildViewById(rootView, id);
      if (imageVkyc == null) break missing;
      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) break missing;
      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) break missing;
      return new ActivityVkycResponseStatusBinding((ConstraintLayout) rootView, btnTryAgain, imageVkyc, textTitle, txtStatus);
    }
    // getResourceName turns the id into package:type/entry form, which the NullPointerException
    // message carries.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
