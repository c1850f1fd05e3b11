// Stand-in for a merged WorkManager DAO lambda (R8 renamed it functions.IndexedFunction) that
// unnamed/DispatchingAction.kt kind 8 runs on a connection; not reached by any job.
package functions

import androidx.sqlite.SQLiteConnection

class IndexedFunction(val index: Int) : (SQLiteConnection) -> Any {
    override fun invoke(connection: SQLiteConnection): Any = 0
}
