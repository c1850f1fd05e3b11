// Stand-in for WorkManager's WorkDatabase as R8 left it (its dao accessor i() and the dao's database field a
// are renamed), used by unnamed/DispatchingAction.kt kinds 7/8; not reached by any job. Only the members called.
package work;

import androidx.room.RoomDatabase;

public class WorkDatabase {
    public final Dao dao = new Dao();

    public Dao i() {
        return dao;
    }

    public void beginTransaction() {
    }

    public void setTransactionSuccessful() {
    }

    public void endTransaction() {
    }

    public static class Dao {
        public RoomDatabase a;
    }
}
