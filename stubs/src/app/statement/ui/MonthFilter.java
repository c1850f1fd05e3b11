// Stand-in for a Material date-picker internal (package-private in material; R8 renamed it into this
// package) that kind 0 of app/statement/ui/StatementScrollListener.kt names, and parcel/creators/TypedParcelCreator kinds 17/19 read; not reached by any job.
// A month.
package app.statement.ui;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class MonthFilter implements Parcelable {
    public final Calendar calendar;

    public MonthFilter(Calendar calendar) {
        this.calendar = calendar;
    }

    // Used by parcel/creators/TypedParcelCreator kind 19: the month of a year (month 0-based).
    public static MonthFilter create(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return new MonthFilter(calendar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(calendar.get(Calendar.YEAR));
        dest.writeInt(calendar.get(Calendar.MONTH));
    }
}
