// Stand-in for a Material date-picker internal (package-private in material; R8 renamed it into this
// package) that kind 0 of app/statement/ui/StatementScrollListener.kt names; not reached by any job.
// A month.
package app.statement.ui;

import java.util.Calendar;

public class MonthFilter {
    public final Calendar calendar;

    public MonthFilter(Calendar calendar) {
        this.calendar = calendar;
    }
}
