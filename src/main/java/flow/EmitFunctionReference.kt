package flow

import gd.l
import kotlin.jvm.internal.FunctionReferenceImpl
import sd.i_2
import wc.a_2

/**
 * Reference to i_2.emit with three arguments: the receiver, the value and the continuation.
 */
object EmitFunctionReference : FunctionReferenceImpl(3, i_2::class.java, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), l<i_2<Any?>, Any?, a_2<*>, Any?> {
    override fun invoke(p1: i_2<Any?>, p2: Any?, p3: a_2<*>): Any? = p1.emit(p2, p3)
}
