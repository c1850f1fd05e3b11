// Stand-in for an R8-renamed or private library internal that app/cache/network/EventHelper names
// (no served library holds it under this name); only the members EventHelper uses. It does no library work.
package io.sentry.config;

import android.os.Handler;
import android.os.Looper;

public final class a_2 {
    public static Object l(Looper looper) {
        return new Handler(looper);
    }
}
