/*
 * Lets a coroutine scope be closed like a resource: close cancels the context's Job, and does
 * nothing when the context has no Job.
 */
package coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Closes the attached [CoroutineScope].
 */
public class ScopeCloser(override val coroutineContext: CoroutineContext) : AutoCloseable,
    CoroutineScope {
    override fun close() {
        coroutineContext[Job]?.cancel(null)
    }
}
