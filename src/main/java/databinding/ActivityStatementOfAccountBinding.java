/*
 * Wraps the activity_statement_of_account layout, whose only bound child is the statement
 * RecyclerView under a ConstraintLayout root. inflate builds the tree without a parent, and bind
 * checks that the list exists before returning the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.teldatec.R;

/** View binding of layout activity_statement_of_account.xml (hand-written: the build has no view-binding generator). */
public final class ActivityStatementOfAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView statementRecyclerView;

  private ActivityStatementOfAccountBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView statementRecyclerView) {
    this.rootView = rootView;
    this.statementRecyclerView = statementRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatementOfAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_statement_of_account, null, false));
  }

  @NonNull
  public static ActivityStatementOfAccountBinding bind(@NonNull View rootView) {
    // With one lookup, a failure always reports R.id.statementRecyclerView, because that is the
    // only value id takes before the break.
    int id = 0;
    missing: {
      id = R.id.statementRecyclerView;
      RecyclerView statementRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (statementRecyclerView == null) break missing;
      // The cast needs a ConstraintLayout root; a different root type throws ClassCastException
      // instead of the missing-view error.
      return new ActivityStatementOfAccountBinding((ConstraintLayout) rootView, statementRecyclerView);
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
