// Stand-in for a Material date-picker internal (package-private in material; R8 renamed it into this
// package) that kind 0 of app/statement/ui/StatementScrollListener.kt names; not reached by any job.
// The month calendar's view state; loadStatements does nothing in the stand-in.
package app.statement.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class StatementFragment {
    public RecyclerView recyclerView;
    public TextView monthLabel;
    public MonthFilter monthFilter;

    public void loadStatements(Object request) {
    }
}
