/*
 * One class stands in for many single-method callbacks: d chooses the branch, and e and i hold the
 * objects that branch casts them back to. Each method casts e and i to the types its branch
 * expects, so constructing with a d that does not match the captured values fails with
 * ClassCastException when the method runs. The branches cover CameraX work, such as provider and
 * CameraX init, capture session surfaces, GL renderer init, capture results and preview surfaces,
 * and Sentry work, such as baggage, scope transactions and wrapped file streams. Methods a, d and
 * e ignore d and always run one path. The secondary constructors fix d to 2, 26, 20, 23 or 25 for
 * their callers.
 */
package androidx.camera.lifecycle

import android.content.Context
import android.os.SystemClock
import android.view.Surface
import androidx.activity.n_2
import androidx.concurrent.futures.l
import androidx.emoji2.text.m
import androidx.fragment.app.Fragment
import c0.g1_2
import c0.j_2
import c0.m1_2
import c0.o1
import c0.p1_2
import c0.t_2
import c0.w_2
import com.google.common.util.concurrent.ListenableFuture
import e0.k0_2
import e0.l0_2
import e0.t0_2
import e0.u0_2
import h0.h_2
import h0.i_2
import h0.k_2
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.h1_2
import io.sentry.k3_2
import io.sentry.k5
import io.sentry.m3_2
import io.sentry.p3_2
import io.sentry.protocol.s_2
import io.sentry.s1_2
import io.sentry.s5_2
import io.sentry.w0_2
import io.sentry.y1_2
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import pd.x_2
import pd.y0_2
import pd.z_2
import r0.r_2
import v.g0_2
import v.s0

/**
 * Callback shared by several call sites: [d] selects the behaviour, [e] and [i] hold the captured values.
 */
class c_2(
    @JvmField val d: Int,
    @JvmField val e: Any?,
    @JvmField val i: Any?,
) : l, t0_2, s1_2, m3_2, p3_2, io.sentry.instrumentation.file.a_2, k3_2, o1, h0.a_2 {
    /**
     * Uses d 2 with context in e and cameraX in i, the order that branch 2 of v reads them in.
     */
    constructor(
        cameraX: t_2,
        context: Context,
    ) : this(2, context, cameraX)

    /**
     * Uses d 26; config is not stored, and callbacks in i receives the callback that v creates.
     */
    constructor(
        cameraControl: e0.w_2,
        config: j8.t_2,
        callbacks: ArrayList<*>,
    ) : this(26, cameraControl, callbacks)

    /**
     * Uses d 20; function is cast to yc.i_2 here, so an incompatible function fails at
     * construction rather than later in v.
     */
    constructor(
        context: CoroutineContext,
        function: Function2<*, *, *>,
    ) : this(20, context, function as yc.i_2) {
        val start = x_2.DEFAULT
    }

    /**
     * Uses d 23 with renderer in e and dynamicRange in i, the shape that branch 23 of v casts to.
     */
    constructor(
        renderer: m0.c_2,
        dynamicRange: w_2,
    ) : this(23, renderer, dynamicRange) {
        val emptyMap = Collections.EMPTY_MAP
    }

    /**
     * Uses d 25, the n0.e counterpart of the d 23 constructor.
     */
    constructor(
        renderer: n0.e,
        dynamicRange: w_2,
    ) : this(25, renderer, dynamicRange) {
        val emptyMap = Collections.EMPTY_MAP
    }

    /**
     * Fills baggage from scope (e) and options (i) only while baggage.f is true, and sets f to
     * false at the end, so a second call leaves the baggage unchanged.
     */
    override fun a(
        propagationContext: ai.digitap.faceclient.ui.b_2,
    ) {
        val scope = e as w0_2
        val options = i as k5
        val baggage = propagationContext.v as io.sentry.c_2
        if (baggage.f) {
            val currentContext = scope.y()
            val replayId = scope.x()
            baggage.e("sentry-trace_id", (currentContext.e_2 as s_2).toString())
            baggage.e("sentry-public_key", options.retrieveParsedDsn().b)
            baggage.e("sentry-release", options.getRelease())
            baggage.e("sentry-environment", options.getEnvironment())
            // The replay id is written only when it differs from s_2.e; otherwise no
            // sentry-replay_id entry is added.
            if (s_2.e != replayId) {
                baggage.e("sentry-replay_id", replayId.toString())
            }
            // Transaction and sampled are written as null rather than taken from scope or options.
            baggage.e("sentry-transaction", null)
            if (baggage.f) {
                baggage.c = null
            }
            baggage.e("sentry-sampled", null)
            baggage.f = false
        }
    }

    /**
     * d 28 calls a on the session and the surface and returns session.m(). Any other d validates
     * the list of surfaces resolved for a capture session and returns a future.
     */
    override fun apply(
        o: Any?,
    ): ListenableFuture<*> {
        when (d) {
            28 -> {
                val session = e as g0_2
                val surface: l0_2 = i as m1_2
                session.a()
                surface.a()
                return session.m()
            }
            else -> {
                val session = e as s0
                val surfaces = i as ArrayList<*>
                val list = o as List<Any?>
                a.a_2.r("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + list)
                val result: k_2
                // An empty list fails with IllegalArgumentException. A list containing null fails
                // with k0_2 naming the matching input surface. Otherwise the list itself becomes
                // the result of i_2.c.
                if (list.isEmpty()) {
                    val error = IllegalArgumentException("Unable to open capture session without surfaces")
                    result = k_2(1, error)
                } else if (list.contains(null)) {
                    // indexOf returns the first null, so with list [s0, null, null] the error
                    // names surfaces[1]; surfaces must be in the same order as list.
                    val error = k0_2("Surface closed", surfaces.get(list.indexOf(null)) as l0_2)
                    result = k_2(1, error)
                } else {
                    result = i_2.c(list)
                }
                return result
            }
        }
    }

    /**
     * Calls scope.s() only when transaction is the very same instance (===) as the one captured: e
     * itself for d 7 and 8, gestureListener.e otherwise. An equal but distinct object does
     * nothing.
     */
    override fun b(
        transaction: h1_2,
    ) {
        when (d) {
            7 -> {
                val sentryCrashLastRunState = e as s5_2
                val scope = i as w0_2
                if (transaction === sentryCrashLastRunState) {
                    scope.s()
                }
            }
            8 -> {
                val expected = e as h1_2
                val scope = i as w0_2
                if (transaction === expected) {
                    scope.s()
                }
            }
            else -> {
                val gestureListener = e as io.sentry.android.core.internal.gestures.f_2
                val scope = i as w0_2
                if (transaction === gestureListener.e) {
                    scope.s()
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun call(): Any? {
        when (d) {
            15 -> {
                val stream = e as io.sentry.instrumentation.file.e
                val buffer = i as ByteArray
                return stream.d.read(buffer)
            }
            16 -> {
                val stream = e as io.sentry.instrumentation.file.e
                val result = i as AtomicInteger
                val read = stream.d.read()
                result.set(read)
                // For byte 65 the AtomicInteger holds 65 and 1 is returned; at end of stream it
                // holds -1 and 0 is returned.
                return if (read != -1) 1 else 0
            }
            else -> {
                val stream = e as io.sentry.instrumentation.file.g_2
                val buffer = i as ByteArray
                stream.d.write(buffer)
                return buffer.size
            }
        }
    }

    /**
     * Ignores d and e. It tries g0 on the reader's e, falls back to Z if that throws, and then to
     * k0; an exception from k0 propagates to the caller.
     */
    override fun d(): Any? {
        val reader = i as y1_2
        try {
            return (reader.e as io.sentry.vendor.gson.stream.a_2).g0()
        } catch (e5: Exception) {
            val number: Number
            number = try {
                (reader.e as io.sentry.vendor.gson.stream.a_2).Z()
            } catch (e7: Exception) {
                (reader.e as io.sentry.vendor.gson.stream.a_2).k0()
            }
            return number
        }
    }

    override fun e(
        info: j_2,
    ) {
        val renderer = e as m0.c_2
        val request = i as p1_2
        val format: o0.f_2
        // YUV is chosen only when request.c.a() and info.d are both true, and DEFAULT otherwise.
        if (request.c.a() && info.d) {
            format = o0.f_2.YUV
        } else {
            format = o0.f_2.DEFAULT
        }
        val pipeline = renderer.a_3
        // These two calls run on every invocation, even when the format does not change.
        o0.i_2.d(pipeline.a_3, true)
        o0.i_2.c(pipeline.c)
        // k(pipeline.m) runs only when the format changes, so repeated calls with the same format
        // skip the reconfiguration.
        if (pipeline.l != format) {
            pipeline.l = format
            pipeline.k(pipeline.m)
        }
    }

    /**
     * Ignores the observable argument and passes the captured source to the captured observer; the
     * two branches differ only in the type e is cast to.
     */
    override fun g(
        observable: u0_2,
    ) {
        when (d) {
            3 -> {
                val source = e as g1_2
                val observer = i as t0_2
                observer.g(source)
            }
            else -> {
                val source = e as f7.c_2
                val observer = i as t0_2
                observer.g(source)
            }
        }
    }

    override fun h(
        scope: w0_2,
    ) {
        when (d) {
            9 -> {
                val activityLifecycleIntegration = e as ActivityLifecycleIntegration
                val transaction = i as h1_2
                // d 9 and 12 hand scope.M a callback built from the captured object, this scope
                // and the transaction.
                scope.M(io.sentry.android.core.e(activityLifecycleIntegration, scope, transaction))
            }
            12 -> {
                val gestureListener = e as io.sentry.android.core.internal.gestures.f_2
                val transaction = i as h1_2
                scope.M(
                    com.google.firebase.crashlytics.internal.concurrency.a_2(gestureListener, scope, transaction, 5),
                )
            }
            14 -> {
                val fragment = i as Fragment
                scope.C(io.sentry.android.fragment.d_2.b(fragment))
            }
            else -> {
                val holder = e as f7.d_2
                val options = i as k5
                // The nested c_2 uses d 19 with scope in e and options in i, which matches the
                // casts in a. Whatever scope.K returns is stored in holder.e_2.
                holder.e_2 = scope.K(c_2(19, scope, options))
            }
        }
    }

    /**
     * Each branch arranges for completer to be resolved later and returns a label string, except d
     * 22, which returns Unit.
     */
    override fun v(
        completer: androidx.concurrent.futures.k_2,
    ): Any? {
        when (d) {
            0 -> {
                val provider = e as g_2
                val cameraX = i as t_2
                // The init future from provider.c is chained through initializer, and its outcome
                // is passed to completer by the listener. All of this runs while holding
                // provider.a.
                synchronized(provider.a) {
                    val initFuture = h0.d_2.a(provider.c)
                    val initializer = f_2(0, cameraX)
                    val chainedFuture = i_2.f(initFuture, d_2(0, initializer), f0.d_2.p())
                    val callback = io.sentry.internal.debugmeta.c_2(2, completer, cameraX)
                    val mainExecutor = f0.d_2.p()
                    chainedFuture.addListener(h_2(0, chainedFuture, callback), mainExecutor)
                }
                return "ProcessCameraProvider-initializeCameraX"
            }
            2 -> {
                val cameraX = i as t_2
                val context = e as Context
                val executor = cameraX.d
                // The time is read now, before the task is queued on cameraX.d, and passed into
                // that task.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                executor.execute(c0.s_2(cameraX, context, executor, 1, completer, elapsedRealtime))
                return "CameraX initInternal"
            }
            4 -> {
                val request = e as p1_2
                (i as AtomicReference<Any?>).set(completer)
                return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
            20 -> {
                val context = e as CoroutineContext
                val start = x_2.DEFAULT
                val block = i as yc.i_2
                // The Job under pd.t_2.e is cast as nullable, so a context without one passes null
                // to the listener added to completer before block is started.
                val job = context.get(pd.t_2.e) as y0_2?
                completer.a(n_2(24, job), j6.j_2.INSTANCE)
                return z_2.p(z_2.b(context), null, start, b5.b_2(block as Function2<*, *, *>, completer, null), 1)
            }
            21 -> {
                val executor = e as Executor
                val foregroundUpdater = i as s6.n_2
                // The same AtomicBoolean goes to both the completer listener and the executor
                // task, so both work on one shared flag.
                val cancelled = AtomicBoolean(false)
                completer.a(j6.n_2(cancelled, 0), j6.j_2.INSTANCE)
                executor.execute(m(cancelled, completer, foregroundUpdater, 14))
                return "setForegroundAsync"
            }
            22 -> {
                val executor = e as Executor
                val block = i as Function0<*>
                val cancelled = AtomicBoolean(false)
                completer.a(j6.n_2(cancelled, 1), j6.j_2.INSTANCE)
                executor.execute(m(cancelled, completer, block, 15))
                return Unit
            }
            23 -> {
                val renderer = e as m0.c_2
                val dynamicRange = i as w_2
                val emptyMap = Collections.EMPTY_MAP
                // Branches 23 and 25 are identical apart from the renderer type; renderer.b
                // receives a task that holds completer, and emptyMap is never read.
                renderer.b(m(renderer, dynamicRange, completer), com.appsflyer.internal.n_2(4))
                return "Init GlRenderer"
            }
            25 -> {
                val renderer = e as n0.e
                val dynamicRange = i as w_2
                val emptyMap = Collections.EMPTY_MAP
                renderer.b(m(renderer, dynamicRange, completer), com.appsflyer.internal.n_2(4))
                return "Init GlRenderer"
            }
            26 -> {
                val cameraControl = e as e0.w_2
                val callbacks = i as ArrayList<Any?>
                val callback = r0.c_2(completer, cameraControl)
                // The callback is added to callbacks before it is registered through
                // cameraControl.c, so whoever holds the list can reach every pending wait.
                callbacks.add(callback)
                cameraControl.c(f0.d_2.p(), callback)
                return "waitForCaptureResult"
            }
            else -> {
                // Every d not listed above ends here, so a wrong d reaches these casts.
                val textureViewImplementation = e as r_2
                val surface = i as Surface
                a.a_2.r(
                    "TextureViewImpl",
                    "Surface set on Preview."
                )
                // The surface goes to textureViewImplementation.h along with a d0.d_2 callback
                // holding completer, which is how the future is resolved.
                textureViewImplementation.h.a(
                    surface,
                    f0.d_2.p(),
                    d0.d_2(
                        3,
                        completer
                    )
                )
                return "provideSurface[request=" + textureViewImplementation.h + " surface=" + surface + "]"
            }
        }
    }
}
