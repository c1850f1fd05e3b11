/*
 * Wraps FlowCollector.emit as a Function3 that takes the collector, the value and the continuation
 * as explicit arguments.
 */
package flow

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.FlowCollector

object EmitFunctionReference : FunctionReferenceImpl(3, FlowCollector::class.java, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), Function3<FlowCollector<Any?>, Any?, Continuation<*>, Any?> {
    /**
     * Returns whatever emit returns, which may be the coroutine suspension marker.
     */
    @Suppress("UNCHECKED_CAST") override fun invoke(p1: FlowCollector<Any?>, p2: Any?, p3: Continuation<*>): Any? = (FlowCollector<Any?>::emit as (FlowCollector<Any?>, Any?, Continuation<*>) -> Any?)(p1, p2, p3)
}
