// Stand-in for a Material date-picker internal (package-private in material; R8 renamed it into this
// package) that kind 0 of app/statement/ui/StatementScrollListener.kt names; not reached by any job.
// The month pager's adapter with its date range.
package app.statement.ui;

import java.util.Calendar;

public class StatementHolder {
    public static class Range {
        public Calendar start;

        public Object createRequest(MonthFilter month) {
            return month;
        }
    }

    public static class Group {
        public final Range range = new Range();
    }

    public final Group group = new Group();
}
