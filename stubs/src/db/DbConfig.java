// Stand-in for sqlite-framework's open-helper configuration (R8 renamed it db.DbConfig), read by
// unnamed/DispatchingAction.kt kind 1; not reached by any job. Only the members called.
package db;

import android.content.Context;

public class DbConfig {
    public Context context;
    public String name;
    public boolean useNoBackupDir;
    public Object keyProvider;
    public boolean fallbackEnabled;
    public boolean writeAheadLogging;
}
