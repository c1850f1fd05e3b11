// Stand-in for play-services-auth's sign-in Storage as R8 left it (moved into app.dispatch as DataStoreHolder),
// read by app/dispatch/TaggedDelegate.kt kind 0; not reached by any job. It keeps the values in the
// "com.google.android.gms.signin" preferences as the library does.
package app.dispatch;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

public class DataStoreHolder {
    private static DataStoreHolder instance;
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences prefs;

    private DataStoreHolder(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static synchronized DataStoreHolder getInstance(Context context) {
        if (instance == null) {
            instance = new DataStoreHolder(context.getApplicationContext());
        }
        return instance;
    }

    public static String keyFor(String prefix, String suffix) {
        return prefix + ":" + suffix;
    }

    public void prepare() {
    }

    public String read(String key) {
        lock.lock();
        try {
            return prefs.getString(key, null);
        } finally {
            lock.unlock();
        }
    }
}
