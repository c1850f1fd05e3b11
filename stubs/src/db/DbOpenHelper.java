// Stand-in for sqlite-framework's FrameworkSQLiteOpenHelper as R8 left it (db.DbOpenHelper), built by
// unnamed/DispatchingAction.kt kind 1; not reached by any job. Only the members called.
package db;

import android.content.Context;

import refs.DatabaseRef;

public class DbOpenHelper {
    public final Context context;
    public final String name;
    public final DatabaseRef ref;
    public final Object keyProvider;
    public final boolean fallbackEnabled;
    public boolean writeAheadLogging;

    public DbOpenHelper(Context context, String name, DatabaseRef ref, Object keyProvider, boolean fallbackEnabled) {
        this.context = context;
        this.name = name;
        this.ref = ref;
        this.keyProvider = keyProvider;
        this.fallbackEnabled = fallbackEnabled;
    }

    public void setWriteAheadLoggingEnabled(boolean enabled) {
        writeAheadLogging = enabled;
    }
}
