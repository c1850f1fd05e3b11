// Stand-in for an internal of Google's DataTransport runtime (its SQLite event store, which R8 renamed
// persistence.ServiceRequest; the real class keeps these members private), used by the library kinds
// 5-8 of app/events/DispatchTask.kt, not reached by any job. Only the members called; it records nothing itself.
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.time.Clock;

public class ServiceRequest {
    public interface Function<T, U> {
        U apply(T input);
    }

    public static final class Config {
        public long maxAgeMs;
    }

    public final Clock clock;
    public final Config config = new Config();
    private final SQLiteDatabase database;

    public ServiceRequest(SQLiteDatabase database, Clock clock) {
        this.database = database;
        this.clock = clock;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void recordLogEventDropped(int count, LogEventDropped.Reason reason, String logSource) {
    }

    public static <T> T tryWithCursor(Cursor cursor, Function<Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
