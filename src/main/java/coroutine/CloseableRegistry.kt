/*
 * Collects AutoCloseable objects in insertion order, adding them under a lock. Once the closed
 * flag is set, an object passed to register is closed at once instead of stored.
 */
package coroutine

import io.sentry.hints.i_2

class CloseableRegistry {

    val tagMap = LinkedHashMap<Any, Any?>()

    val closeables = LinkedHashSet<AutoCloseable>()

    @Volatile
    var closed = false

    val lock = i_2(6)

    fun register(closeable: AutoCloseable) {
        if (closed) {
            closeQuietly(closeable)
            return
        }
        synchronized(lock) { closeables.add(closeable) }
    }

    companion object {
        @JvmStatic
        fun closeQuietly(closeable: AutoCloseable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: Exception) {
                    // A null argument is ignored; any exception from close is rethrown wrapped in
                    // a RuntimeException.
                    throw RuntimeException(e)
                }
            }
        }
    }
}
