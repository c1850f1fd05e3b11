// Stand-in for a Material date-picker internal (package-private in material; R8 renamed it into this
// package) that kind 0 of app/statement/ui/StatementScrollListener.kt names; not reached by any job.
// Calendar helper.
package app.statement.ui;

import java.util.Calendar;

public final class CalendarUtils {
    private CalendarUtils() {
    }

    public static Calendar toCalendar(Calendar calendar) {
        return (Calendar) calendar.clone();
    }
}
