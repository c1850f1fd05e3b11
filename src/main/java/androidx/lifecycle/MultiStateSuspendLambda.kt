/*
 * Runs one coroutine state machine that serves many unrelated suspend blocks. The constructor
 * fixes mode, which picks the block, and label records which suspension point a resume should
 * continue from. invoke(p1, p2) calls create to build a fresh copy bound to the caller's
 * continuation, then runs invokeSuspend once. Each later resumption re-enters invokeSuspendCase,
 * which uses label to skip the steps already done. The fields first and second carry the block's
 * two captured values. Some modes replace first with the invocation argument, and modes 9 and 18
 * reuse it to keep state across a suspension.
 */
package androidx.lifecycle

import android.net.Uri
import android.os.RemoteException

import androidx.pdf.view.PdfView

import com.teldatec.models.SubmitDocumentOTP
import com.teldatec.models.UserSigningDetails
import com.teldatec.ui.LoanAggrementActivity
import com.teldatec.ui.MobileNumberActivity
import com.teldatec.utils.ActivityTaskLambda
import com.teldatec.utils.IpManager
import com.teldatec.utils.LifecycleBlockLambda

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintsState
import storage.SecurePreferences

import o3.k1_2
import o3.l1_2

/**
 * Thrown whenever label holds a value the current mode never sets, for example a resume with label
 * 2 in mode 0, which only uses 0 and 1.
 */
private const val CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE = "call to 'resume' before 'invoke' with coroutine"

/**
 * Coroutine body shared by several suspend blocks; [mode] selects the block and [label] its resume point.
 */
class MultiStateSuspendLambda(
    @JvmField var first: Any?,
    @JvmField val second: Any?,
    completion: Continuation<*>?,
    @JvmField val mode: Int
) : yc.i_2(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Starts at 0 for a fresh instance. Each mode sets it just before a call that may suspend, so
     * the next resume enters the branch after that call. Mode 6 uses values up to 3, mode 9 and
     * the fallback mode use up to 2, and every other mode uses only 0 and 1.
     */
    @JvmField
    var label: Int = 0

    /**
     * Binds a lifecycle owner and a one-argument block to mode 2, which the branch below runs
     * against the STARTED state.
     */
    constructor(owner: LifecycleOwner, block: Function1<*, *>, completion: Continuation<*>?) : this(owner, block, completion, 2)

    /**
     * Leaves first null. This suits the modes whose create fills first from the invocation
     * argument and the modes that use first as resume state.
     */
    constructor(second: Any?, completion: Continuation<*>?, mode: Int) : this(null, second, completion, mode)

    /**
     * Selects mode 7, which applies block to the b value carried by state and returns the block's
     * own result.
     */
    constructor(block: Function2<*, *, *>, state: o3.d_2, completion: Continuation<*>?) : this(block, state, completion, 7)

    /**
     * Copies the captured values into a new instance tied to completion, so concurrent invocations
     * never share label or first. For example, in mode 13 with value = some producer scope, the
     * copy has first = that scope and the same second. A mode outside 0..21 becomes 22, which has
     * no case of its own and so runs the final else branch of invokeSuspendCase.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (mode) {
        // these blocks take the invocation argument as [first]
        0, 5, 8, 10, 13, 14, 16 -> MultiStateSuspendLambda(second, completion, mode).also { it.first = value }
        // Modes 9 and 18 ignore value: first starts null and is only filled during the run.
        9, 18 -> MultiStateSuspendLambda(second, completion, mode)
        in 0..21 -> MultiStateSuspendLambda(first, second, completion, mode)
        else -> MultiStateSuspendLambda(first, second, completion, 22)
    }

    /**
     * p2 must be the caller's Continuation, or the cast throws ClassCastException. For modes 0..19
     * the caller gets whatever the first run returns: COROUTINE_SUSPENDED, a block's own value for
     * modes 6 and 7, or Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val lambda = create(p1, p2 as Continuation<*>) as MultiStateSuspendLambda
        if (mode in 0..19) {
            return lambda.invokeSuspend(Result.success(Unit))
        }
        // the remaining blocks never complete normally, so the caller always sees a suspension
        lambda.invokeSuspend(Result.success(Unit))
        // For modes 20 and 21 the first run already returns COROUTINE_SUSPENDED. The fallback mode
        // also either returns it or throws, so ignoring the run's value changes nothing the caller
        // can see.
        return COROUTINE_SUSPENDED
    }

    /**
     * A failed Result is passed through k6.f0_2.l with its exception, and a success passes its
     * plain value. Either way, every branch below hands that value to k6.f0_2.J before acting on
     * it.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? = invokeSuspendCase(result.exceptionOrNull()?.let { k6.f0_2.l(it) } ?: result.getOrNull())

    /**
     * Returns COROUTINE_SUSPENDED when a step suspends, and the passed-through value in modes 6
     * and 7. For mode 9 it returns Unit once the pending count reaches zero. Every other mode
     * falls through to the final Unit after its single step.
     */
    private fun invokeSuspendCase(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (mode) {
            0 -> {
                val block = second as Function2<CoroutineScope, Continuation<*>, Any?>
                when (label) {
                    0 -> {
                        k6.f0_2.J(result)
                        label = 1
                        // The captured two-argument block runs with the invocation's scope as its
                        // first argument. If it finishes without suspending, its value is dropped
                        // and the mode returns Unit.
                        if (block.invoke(first as CoroutineScope, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> k6.f0_2.J(result)
                    else -> throw IllegalStateException(CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE)
                }
            }
            1 -> {
                when (label) {
                    0 -> {
                        k6.f0_2.J(result)
                        label = 1
                        // The value returned by c on first is discarded; only whether it suspended
                        // matters.
                        if ((first as e5.i_2).c(second as Uri, null, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> k6.f0_2.J(result)
                    else -> throw IllegalStateException(CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE)
                }
            }
            2 -> {
                // runs the block each time the owner is at least STARTED
                when (label) {
                    0 -> {
                        k6.f0_2.J(result)
                        val owner: LifecycleOwner = first as LifecycleOwner
                        val state = Lifecycle.State.STARTED
                        val block = LifecycleBlockLambda(second as Function1<*, *>, null)
                        label = 1
                        val lifecycle = owner.lifecycle
                        if (state == Lifecycle.State.INITIALIZED) {
                            throw IllegalArgumentException("repeatOnLifecycle cannot start work with the INITIALIZED lifecycle state.")
                        }
                        // The cast requires the owner's lifecycle to be a LifecycleRegistry. When
                        // the registry is already DESTROYED, nothing is started and the block ends
                        // at once with Unit.
                        if ((lifecycle as LifecycleRegistry).currentState != Lifecycle.State.DESTROYED) {
                            // label is set to 1 before this call, so a suspension here resumes in
                            // the label 1 branch and the mode then finishes with Unit.
                            if (pd.z_2.g(j0_2(lifecycle, state, block, null, 1), this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    1 -> k6.f0_2.J(result)
                    else -> throw IllegalStateException(CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE)
                }
            }
            3 -> {
                when (label) {
                    0 -> {
                        k6.f0_2.J(result)
                        // A RemoteException from building or sending the request ends this mode
                        // with Unit instead of failing the coroutine.
                        try {
                            val provider = first as g4.f0_2
                            val request = androidx.room.c_2(9, second as g4.b0_2)
                            label = 1
                            if (provider.r(request, this) === suspended) {
                                return suspended
                            }
                        } catch (remoteException: RemoteException) {
                            // a failed remote call is ignored
                        }
                    }
                    // The same catch applies to the value handed back on resume, so a remote
                    // failure reported later is also swallowed.
                    1 -> {
                        try {
                            k6.f0_2.J(result)
                        } catch (remoteException: RemoteException) {
                            // a failed remote call is ignored
                        }
                    }
                    else -> throw IllegalStateException(CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE)
                }
            }
            4 -> {
                when (label) {
                    0 -> {
                        k6.f0_2.J(result)
                        label = 1
                        // Waits through pd.z_2.h with 1000L before reporting. The log line below
                        // ties that value to milliseconds.
                        if (pd.z_2.h(1000L, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> k6.f0_2.J(result)
                    else -> throw IllegalStateException(CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE)
                }

                // Reached either straight after the wait or on the label 1 resume, so the report
                // is only sent after the wait has finished.
                Logger.get().debug(n6.l.a, "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms")

                (second as SendChannel<Any?>).trySend(ConstraintsState.ConstraintsNotMet(7))
                // trySend neither suspends nor throws on a closed channel. A rejected send
                // therefore leaves the mode to return Unit normally.
                return Unit
            }
            5 -> {
                when (label) {
                    0 -> {
                        k6.f0_2.J(result)
                        label = 1
                        // Passes the captured list and the invocation's o3.o0_2 value (placed in
                        // first by create) to o3.h_2.a. The call's result is discarded.
                        if (o3.h_2.a(second as List<*>, first as o3.o0_2, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> k6.f0_2.J(result)
                    else -> throw IllegalStateException(CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE)
                }
            }
            6 -> {
                // The transaction's fields a (the block), c (the expected state instance) and d
                // (its context) decide which path runs.
                val transaction = second as o3.q0_2
                val dataStore = first as o3.e0_2
                when (label) {
                    0 -> {
                        k6.f0_2.J(result)
                        // The store's current state, read from dataStore.h.v(), picks the path. An
                        // o3.d_2 state runs the transaction at once, an o3.a1_2 or l1_2 state
                        // first needs o3.e0_2.f, and o3.n0_2 or o3.z0_2 states end the mode with
                        // an exception.
                        when (val initTypeConverters: k1_2 = dataStore.h.v()) {
                            is o3.d_2 -> {
                                val storeBlock = transaction.a
                                val functionContext = transaction.d
                                label = 1
                                // The call's value is returned directly, so the caller gets either
                                // COROUTINE_SUSPENDED or the transaction's result. On resume,
                                // label 1 returns the delivered result unchanged.
                                return dataStore.i().e(o3.b0_2(dataStore, functionContext, storeBlock as Function2<*, *, *>, null), this)
                            }
                            is o3.a1_2, is l1_2 -> {
                                // Only the exact state instance recorded in transaction.c may
                                // continue. Any other instance ends the mode by throwing that
                                // state's b.
                                if (initTypeConverters !== transaction.c) {
                                    throw (initTypeConverters as o3.a1_2).b
                                }
                                // label 2 marks that o3.e0_2.f is in progress. Whether it finishes
                                // now or on a later resume, control continues to the same final
                                // call below.
                                label = 2
                                if (o3.e0_2.f(dataStore, this) === suspended) {
                                    return suspended
                                }
                            }
                            is o3.n0_2 -> throw initTypeConverters.b
                            is o3.z0_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    // Resumes after the transaction started directly from an o3.d_2 state; its
                    // result becomes this coroutine's result.
                    1 -> {
                        k6.f0_2.J(result)
                        return result
                    }
                    2 -> k6.f0_2.J(result)
                    3 -> {
                        k6.f0_2.J(result)
                        return result
                    }
                    else -> throw IllegalStateException(CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE)
                }

                // Repeats the direct path's call under label 3, so both resume points return the
                // transaction's value the same way.
                val storeBlock = transaction.a
                val functionContext = transaction.d
                label = 3
                return dataStore.i().e(o3.b0_2(dataStore, functionContext, storeBlock as Function2<*, *, *>, null), this)
            }
            7 -> {
                when (label) {
                    0 -> {
                        k6.f0_2.J(result)
                        // Unlike most modes, the block's value is returned as this coroutine's
                        // result instead of being replaced by Unit.
                        val block = first as Function2<Any?, Any?, Any?>
                        val value = (second as o3.d_2).b
                        label = 1
                        return block.invoke(value, this)
                    }
                    1 -> {
                        k6.f0_2.J(result)
                        return result
                    }
                    else -> throw IllegalStateException(CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE)
                }
            }
            8 -> {
                when (label) {
                    0 -> {
                        k6.f0_2.J(result)
                        label = 1
                        // second is the store and first the invocation's o3.q0_2 value (placed
                        // there by create); their order in the call is swapped relative to the
                        // fields.
                        if (o3.e0_2.d(second as o3.e0_2, first as o3.q0_2, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> k6.f0_2.J(result)
                    else -> throw IllegalStateException(CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE)
                }
            }
            9 -> {
                // consumes queued messages until no pending message is left
                val addInputsToResource = second as androidx.emoji2.text.x_2
                when (label) {
                    0 -> {
                        k6.f0_2.J(result)
                        // a message must be pending before the consumer starts
                        if (((addInputsToResource.v as k.m0_2).e as AtomicInteger).get() <= 0) {
                            throw IllegalStateException("Check failed.")
                        }
                    }
                    // Resumes after a receive suspended. first still holds the handler stored
                    // before receiving, and result is the received element.
                    1 -> {
                        val aFunction2 = first as MultiStateSuspendLambda
                        k6.f0_2.J(result)
                        // first is cleared before the handler runs so it is not kept across the
                        // label 2 suspension.
                        first = null
                        label = 2
                        if (aFunction2.invoke(result, this) === suspended) {
                            return suspended
                        }
                        // A decrement that leaves a positive count falls through to the loop
                        // below, which receives the next message.
                        if (((addInputsToResource.v as k.m0_2).e as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                    }
                    // Resumes after the handler suspended. Once it finishes, the count is
                    // decremented just as on the direct path.
                    2 -> {
                        k6.f0_2.J(result)
                        if (((addInputsToResource.v as k.m0_2).e as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                    }
                    else -> throw IllegalStateException(CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE)
                }

                outer@ while (true) {
                    pd.z_2.j(addInputsToResource.d as CoroutineScope)
                    val outBlock = addInputsToResource.e as MultiStateSuspendLambda
                    val channel = addInputsToResource.i as rd.e
                    // The handler is stored in first under label 1, so a suspended receive can
                    // hand it back on resume.
                    first = outBlock
                    label = 1

                    // receives the next message from the channel, suspending while it is empty
                    val receivers = rd.e.i
                    val receiveSegment = rd.e.Y
                    var segment = receiveSegment.get(channel) as rd.m
                    // A true channel.v() ends the loop, and the mode throws channel.q() below.
                    // Otherwise each pass claims the next receive index from the channel's atomic
                    // counter.
                    while (!channel.v()) {
                        val index = receivers.getAndIncrement(channel)
                        val segmentSize = rd.g_2.b
                        // The index is split into a segment id and a slot. With a segment size of
                        // 4, index 9 gives segment 2, slot 1.
                        val segmentId = index / segmentSize
                        val slot = (index % segmentSize).toInt()
                        if (segment.c != segmentId) {
                            // When the cached segment does not match, channel.o finds the matching
                            // one. A null from o restarts the pass with a new index.
                            segment = channel.o(segmentId, segment) ?: continue
                        }
                        var element = channel.G(segment, slot, index, null)
                        val suspendMarker = rd.g_2.m
                        if (element === suspendMarker) {
                            throw IllegalStateException("unexpected")
                        }
                        val failedMarker = rd.g_2.o
                        // On this marker the slot yields nothing. segment.a() runs only while the
                        // index is below channel.s(), and a new index is claimed.
                        if (element === failedMarker) {
                            if (index < channel.s()) {
                                segment.a()
                            }
                            continue
                        }
                        // This marker leads to the suspending path. A continuation is built from
                        // this coroutine's intercepted continuation and the slot is tried again
                        // with it.
                        if (element === rd.g_2.n) {
                            val continuation = pd.z_2.n(this.intercepted())
                            try {
                                run receive@{
                                    var retried = channel.G(segment, slot, index, continuation)
                                    // Getting this marker back means the continuation was left in
                                    // the slot. b(segment, slot) is called on it and control
                                    // leaves the receive block.
                                    if (retried === suspendMarker) {
                                        continuation.b(segment, slot)
                                        return@receive
                                    }
                                    // A failed retry searches further slots with new indices,
                                    // using the same segment lookup as the outer pass.
                                    if (retried === failedMarker) {
                                        if (index < channel.s()) {
                                            segment.a()
                                        }
                                        var retrySegment = receiveSegment.get(channel) as rd.m
                                        while (true) {
                                            // If channel.v() turns true during the search, the
                                            // continuation is resumed with the failure built from
                                            // channel.q().
                                            if (channel.v()) {
                                                continuation.resumeWith(k6.f0_2.l(channel.q()))
                                                return@receive
                                            }
                                            val retryIndex = receivers.getAndIncrement(channel)
                                            val retrySegmentSize = rd.g_2.b
                                            val retrySegmentId = retryIndex / retrySegmentSize
                                            val retrySlot = (retryIndex % retrySegmentSize).toInt()
                                            if (retrySegment.c != retrySegmentId) {
                                                retrySegment = channel.o(retrySegmentId, retrySegment) ?: continue
                                            }
                                            retried = channel.G(retrySegment, retrySlot, retryIndex, continuation)
                                            if (retried === rd.g_2.m) {
                                                continuation.b(retrySegment, retrySlot)
                                                return@receive
                                            }
                                            if (retried === rd.g_2.o) {
                                                if (retryIndex < channel.s()) {
                                                    retrySegment.a()
                                                }
                                                continue
                                            }
                                            if (retried === rd.g_2.n) {
                                                throw IllegalStateException("unexpected")
                                            }
                                            retrySegment.a()
                                            break
                                        }
                                    } else {
                                        segment.a()
                                    }
                                    // Reached when an element was obtained on either attempt. The
                                    // element is passed to the continuation with f, after
                                    // segment.a() has run on the slot that supplied it.
                                    continuation.f(retried, null)
                                }
                            } catch (e: Throwable) {
                                continuation.z()
                                throw e
                            }
                            // The continuation's r() gives either the element or
                            // COROUTINE_SUSPENDED. In the latter case this mode suspends with
                            // label 1 and the handler in first.
                            element = continuation.r()
                        } else {
                            // The slot supplied an element on the first attempt, so no
                            // continuation is needed.
                            segment.a()
                        }
                        if (element === suspended) {
                            return suspended
                        }

                        first = null
                        label = 2
                        // The handler runs under label 2. A suspension here resumes in the label 2
                        // branch, which continues the loop.
                        if (outBlock.invoke(element, this) === suspended) {
                            return suspended
                        }
                        if (((addInputsToResource.v as k.m0_2).e as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                        continue@outer
                    }
                    // Reached when channel.v() is true before an element is received; the mode
                    // ends with channel.q() as an exception.
                    throw channel.q()
                }
            }
            10 -> {
                // registers a listener on the constraint tracker and keeps it until the channel closes
                when (label) {
                    0 -> {
                        k6.f0_2.J(result)
                        val flow = first as ProducerScope<*>
                        // first is the producer scope placed there by create; second supplies the
                        // tracker through its field a.
                        val constraintsController = second as o6.b_2
                        val newStarted9 = o6.a_2(constraintsController, flow)

                        val constraintTracker = constraintsController.a
                        // The tracker's lock c guards its listener set d and the cached value e,
                        // so registration and the first read happen as one step.
                        synchronized(constraintTracker.c) {
                            if (constraintTracker.d.add(newStarted9)) {
                                // Only the first listener triggers reading the initial value with
                                // a() and calling c(). For example, a second listener finds size
                                // 2, skips that step and just receives the cached e.
                                if (constraintTracker.d.size == 1) {
                                    constraintTracker.e = constraintTracker.a()
                                    Logger.get().debug(p6.f_2.a, constraintTracker.javaClass.simpleName + ": initial state = " + constraintTracker.e)
                                    constraintTracker.c()
                                }
                                // Runs only when add returns true; a listener the set already
                                // contains is not sent the value again.
                                newStarted9.a(constraintTracker.e)
                            }
                        }

                        // The closing action captures the controller and this listener, so it can
                        // refer to the same listener later.
                        val onClose = ge.g_2(2, second, newStarted9)
                        label = 1
                        // After registration the mode waits in c0.c_2.c with the scope and the
                        // closing action, and finishes with Unit when that call returns.
                        if (c0.c_2.c(flow, onClose, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> k6.f0_2.J(result)
                    else -> throw IllegalStateException(CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE)
                }
            }
            11 -> {
                when (label) {
                    0 -> {
                        k6.f0_2.J(result)
                        label = 1
                        // The value from i is discarded; only whether it suspended matters.
                        if ((first as q5.b_2).a.i(second as Uri, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> k6.f0_2.J(result)
                    else -> throw IllegalStateException(CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE)
                }
            }
            12 -> {
                when (label) {
                    0 -> {
                        k6.f0_2.J(result)
                        label = 1
                        // The centre is the mean of each pair of edges. For b = 0, d = 100, c = 20
                        // and e = 60 it gives (50, 40), tagged with the same a that is also passed
                        // as the first argument.
                        if ((first as t4.w_2).f((second as g4.t_2).a,
                                g4.s_2( // centre of the rectangle
                                    second.run { b + d } / 2f,
                                    second.run { c + e } / 2f,
                                    second.a
                                ),
                                this
                            ) === suspended
                        ) {
                            return suspended
                        }
                    }
                    1 -> k6.f0_2.J(result)
                    else -> throw IllegalStateException(CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE)
                }
            }
            13 -> {
                when (label) {
                    0 -> {
                        k6.f0_2.J(result)
                        label = 1
                        // Hands the scope received at invocation to the captured source's c.
                        if ((second as sd.d_2).c(first as ProducerScope<*>, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> k6.f0_2.J(result)
                    else -> throw IllegalStateException(CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE)
                }
            }
            14 -> {
                when (label) {
                    0 -> {
                        k6.f0_2.J(result)
                        label = 1
                        // Collects the captured source's w flow into the collector received at
                        // invocation.
                        if (((second as sd.d_2).w as sd.h_2).collect(first as sd.i_2, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> k6.f0_2.J(result)
                    else -> throw IllegalStateException(CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE)
                }
            }
            15 -> {
                when (label) {
                    0 -> {
                        k6.f0_2.J(result)
                        label = 1
                        // Collection runs until the flow completes; the mode then returns Unit.
                        if ((first as sd.h_2).collect(second as td.p_2, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> k6.f0_2.J(result)
                    else -> throw IllegalStateException(CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE)
                }
            }
            16 -> {
                when (label) {
                    0 -> {
                        k6.f0_2.J(result)
                        label = 1
                        // first is the value given to invoke, since create stores it there for
                        // this mode.
                        if ((second as sd.i_2).emit(first, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> k6.f0_2.J(result)
                    else -> throw IllegalStateException(CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE)
                }
            }
            17 -> {
                // submits the OTP with the signer's public IP, or "N/A" when it is unknown
                val context = first as LoanAggrementActivity
                when (label) {
                    0 -> {
                        k6.f0_2.J(result)
                        label = 1
                        // The fetch's return value is ignored; the result is read back from
                        // IpManager.cachedPublicIp afterwards.
                        if (IpManager.fetchAndCachePublicIp(context, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> k6.f0_2.J(result)
                    else -> throw IllegalStateException(CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE)
                }

                val cachedIp = IpManager.cachedPublicIp
                // null, an empty string and "Unavailable" all count as no address. Each of them
                // leads to "N/A" in the signing details.
                val hasValidIp = !cachedIp.isNullOrEmpty() && cachedIp != "Unavailable"

                val usersignDetails = if(hasValidIp){
                    UserSigningDetails(cachedIp)
                }else{
                    UserSigningDetails("N/A")
                }

                // The string held in second is sent together with the signing details.
                val submitDocumentOTP = SubmitDocumentOTP(
                    second as String,
                    usersignDetails
                )
                // With no auth token nothing is submitted, and the mode still returns Unit.
                context.authToken?.let {
                    context.viewModel.submitOTP(it, submitDocumentOTP)
                }
            }
            18 -> {
                // reads the advertising id on the IO dispatcher and stores it in the preferences
                val activity = second as MobileNumberActivity
                val target: MobileNumberActivity
                val taskStream: Any?
                when (label) {
                    0 -> {
                        k6.f0_2.J(result)
                        // The activity is kept in first, so a resume after the background task can
                        // find it.
                        this.first = activity
                        label = 1
                        // The task runs on Dispatchers.IO and its value either arrives here or,
                        // after a suspension, arrives as result in the label 1 branch.
                        taskStream = pd.z_2.v(
                            Dispatchers.IO,
                            ActivityTaskLambda(activity, null, 0),
                            this
                        )
                        if (taskStream === suspended) {
                            return suspended
                        }
                        target = activity
                    }
                    1 -> {
                        target = first as MobileNumberActivity
                        k6.f0_2.J(result)
                        taskStream = result
                    }
                    else -> throw IllegalStateException(CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE)
                }

                // The value must be a String or null, or the cast throws. The stored preference is
                // then read back from the same field.
                target.mobileNumber = taskStream as String?
                SecurePreferences(activity).putString("google_advertising_id", activity.mobileNumber)
            }
            19 -> {
                when (label) {
                    0 -> {
                        k6.f0_2.J(result)
                        label = 1
                        // Emits the captured q4.b_2 value into first's e and discards the emit
                        // result.
                        if ((first as z4.m).e.emit(second as q4.b_2, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> k6.f0_2.J(result)
                    else -> throw IllegalStateException(CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE)
                }
            }
            20 -> {
                // collects the shared flow into the view; the collection never completes
                when (label) {
                    0 -> {
                        k6.f0_2.J(result)
                        val flow = (first as b5.d_2).i
                        val collector = z4.u0_2(second as PdfView, 0)
                        label = 1
                        // The value returned by sd.l0_2.h is ignored; the coroutine always reports
                        // itself suspended here.
                        sd.l0_2.h(flow, collector, this)
                        return suspended
                    }
                    1 -> {
                        k6.f0_2.J(result)
                        // Any resume ends by throwing tc.c_2(0) after the value is handed to J, so
                        // this mode never returns normally.
                        throw tc.c_2(0)
                    }
                    else -> throw IllegalStateException(CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE)
                }
            }
            21 -> {
                // collects the shared flow into the view; the collection never completes
                when (label) {
                    0 -> {
                        k6.f0_2.J(result)
                        val flow = (first as z4.m).e
                        // Same collection as mode 20, but the flow comes from z4.m's e and the
                        // collector is built with 6.
                        val collector = z4.u0_2(second as PdfView, 6)
                        label = 1
                        sd.l0_2.h(flow, collector, this)
                        return suspended
                    }
                    1 -> {
                        k6.f0_2.J(result)
                        throw tc.c_2(0)
                    }
                    else -> throw IllegalStateException(CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE)
                }
            }
            else -> {
                // waits for the optional job, then collects the view's shared flow forever
                when (label) {
                    0 -> {
                        k6.f0_2.J(result)
                        // A null job skips the wait, so collection starts at once.
                        val job = first as pd.y0_2?
                        if (job != null) {
                            label = 1
                            if (job.Z(this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    // The job has finished waiting; control falls through to start the collection.
                    1 -> k6.f0_2.J(result)
                    2 -> {
                        k6.f0_2.J(result)
                        throw tc.c_2(0)
                    }
                    else -> throw IllegalStateException(CALL_TO_RESUME_BEFORE_INVOKE_WITH_COROUTINE)
                }

                val pdfView = second as PdfView
                val flow = pdfView.U0
                val collector = z4.u0_2(pdfView, 7)
                // label 2 makes any resume after collection starts throw tc.c_2(0), as in modes 20
                // and 21.
                label = 2
                sd.l0_2.h(flow, collector, this)
                return suspended
            }
        }
        // Modes whose single step finished, directly or on the label 1 resume, end here with Unit.
        return Unit
    }
}
