// Stand-in for Firebase Analytics' log channel as R8 left it (analytics.LogChannel), used by app/dispatch/TaggedDelegate.kt; not reached by any job. Only the members called.
package analytics;

import android.util.Log;

public class LogChannel {
    public void logWithArg(Object arg, String name) {
        Log.d("FA", name + " " + arg);
    }

    public void logWithTwoArgs(Object arg, String name, Object arg2) {
        Log.d("FA", name + " " + arg + " " + arg2);
    }

    public void logWithThreeArgs(String name, Object arg, Object arg2, Object arg3) {
        Log.d("FA", name + " " + arg + " " + arg2 + " " + arg3);
    }

    public void log(String name) {
        Log.d("FA", String.valueOf(name));
    }
}
