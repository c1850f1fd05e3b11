/*
 * Collects one flow from an array into a shared channel, tagging each value with its index. The
 * emitter that brings the shared counter to zero closes the channel.
 */
package pdf.layout

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import flow.IndexedCollector

class PageSizeEmitter(
    private val pages: Array<Flow<Any?>>,
    private val index: Int,
    private val counter: AtomicInteger,
    private val channel: SendChannel<Any?>
) {
    suspend fun emitPage() {
        try {
            pages[index].collect(
                IndexedCollector(
                    channel,
                    index
                )
            )
        } finally {
            // This runs even when collection fails or is cancelled. The counter must start at the
            // number of emitters so that only the last one to end closes the channel.
            if (counter.decrementAndGet() == 0) {
                channel.close(null)
            }
        }
    }
}
