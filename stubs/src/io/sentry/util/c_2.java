// Stand-in for Sentry's JSON serialization helpers as R8 left them (io.sentry.util.c_2): a is UTF-8, a(Calendar)
// is JsonSerializationUtils.calendarToMap; named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package io.sentry.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Map;

public final class c_2 {
    public static final Charset a = StandardCharsets.UTF_8;

    public static Map<String, Object> a(Calendar calendar) {
        return JsonSerializationUtils.calendarToMap(calendar);
    }
}
