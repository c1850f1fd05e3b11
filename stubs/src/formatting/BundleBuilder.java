// Stand-in for the date formatter as R8 left it (formatting.BundleBuilder): Sentry's DateUtils.getTimestamp does
// the work; named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package formatting;

import io.sentry.DateUtils;
import java.util.Date;

public final class BundleBuilder {
    public static String formatDate(Date date) {
        return DateUtils.getTimestamp(date);
    }
}
