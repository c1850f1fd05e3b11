// Stand-in for the kotlinx.coroutines combine collector pdf/layout/PageSizeEmitter hands each flow:
// it sends every value, with the flow's index, to the shared channel.
package flow

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

class IndexedCollector(val channel: SendChannel<Any?>, val index: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        channel.send(IndexedValue(index, value))
    }
}
