// Stand-in for a library logger as R8 left it (util.pool.LogUtils): android.util.Log.e; named by app/cache/network/MultiTypeWrapper.kt; not reached by any job. Only the members called.
package util.pool;

import android.util.Log;

public final class LogUtils {
    public static void log(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
