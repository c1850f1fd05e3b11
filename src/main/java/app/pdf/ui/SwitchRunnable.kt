/*
 * Runs one deferred action chosen by kind, casting target and argument to the types that action
 * needs; kinds 0 to 28 are matched explicitly and any other value falls to the final user-cache
 * branch. Type checks happen only when run() executes, so a mismatched kind, target or argument
 * surfaces as ClassCastException on the executing thread rather than at construction. Several
 * branches wrap their work in try/catch and only log failures through a supplied logger, while
 * kind 11 rethrows. Kinds 23 to 25 use only argument and ignore target.
 */
package app.pdf.ui

import ai.digitap.faceclient.exception.DTException
import ai.digitap.faceclient.ui.DTFaceActivity
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.LongSparseArray
import android.view.Choreographer
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.fragment.app.FragmentActivity
import android.os.Build
import android.util.Log
import androidx.lifecycle.MutableLiveData
import room.TransactionExecutor
import camera.CallbackQueue
import camera.ManagedSurface
import camera.ObservedResult
import camera.ObserverAdapter
import capture.ContentCaptureDispatcher
import com.google.firebase.crashlytics.internal.metadata.RolloutAssignment
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import facecapture.FaceAnalyzer
import facecapture.FaceCaptureTask
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.DateUtils
import sentryinternals.SpotlightIntegration
import sentryinternals.ActivityLifecycleIntegration
import sentryinternals.AnrIntegration
import io.sentry.android.core.SentryAndroidOptions
import sentryinternals.SystemEventsBreadcrumbsIntegration
import io.sentry.android.core.internal.util.n_2
import io.sentry.android.replay.s_2
import io.sentry.android.replay.u_2
import io.sentry.b1
import io.sentry.f1_2
import io.sentry.ndk.NativeScope
import io.sentry.q_2
import io.sentry.s3_2
import io.sentry.s5_2
import io.sentry.w5_2
import toolkit.QueuedCallback
import toolkit.ReleasableResource
import toolkit.StateHolder
import toolkit.StateSnapshot
import java.util.Locale
import java.util.zip.GZIPOutputStream

/** Runs one of several deferred actions, chosen by [kind], on [target] and [argument]. */
class SwitchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * Fixes kind at 18, so run() passes the two f1_2 values to ActivityLifecycleIntegration.j; the
     * integration parameter itself is not stored.
     */
    constructor(integration: ActivityLifecycleIntegration, first: f1_2, second: f1_2) : this(18, first, second)

    override fun run() {
        when (kind) {
            // The indicator is made fully transparent before the callback runs, so the callback
            // sees alpha 0.
            0 -> {
                val fader = target as PageIndicatorFader
                // The cast is unchecked on the return type, and whatever the callback returns is
                // discarded.
                val onHidden = argument as Function0<*>
                fader.indicator.alpha = 0
                onHidden.invoke()
            }
            1 -> {
                val activity = target as FragmentActivity
                val dispatcher = argument as OnBackPressedDispatcher
                // onBackInvokedDispatcher exists only on API 33 and later, so older devices skip
                // this hookup entirely.
                if (Build.VERSION.SDK_INT >= 33) dispatcher.setOnBackInvokedDispatcher(activity.onBackInvokedDispatcher)
            }
            2 -> TransactionExecutor.a(target as Runnable, argument as TransactionExecutor)
            3 -> {
                val callback = target as PendingCallback
                val queue = argument as CallbackQueue
                queue.add(callback)
            }
            4 -> {
                val first = target as ReleasableResource
                val second = argument as ReleasableResource?
                first.release()
                // argument may be null, in which case only the first resource is released; first
                // is always released before second.
                second?.release()
            }
            5 -> {
                val callback = target as QueuedCallback
                val queue = argument as CallbackQueue
                // Same shape as kind 3 but for a QueuedCallback; both append to the given
                // CallbackQueue.
                queue.add(callback)
            }
            6 -> (target as StateHolder).update(argument as StateSnapshot)
            // The list's element type is not checked by this cast, so a wrong element type fails
            // only where an element is later read.
            7 -> (target as UserMetadata).updateRolloutsState(argument as List<RolloutAssignment>)
            8 -> {
                val task = target as FaceCaptureTask
                val message = argument as String
                task.controller.showMessage(message)
            }
            9 -> {
                val task = target as FaceCaptureTask
                val error = argument as DTException
                // The fragment may have no activity, so the cast is nullable; with no activity the
                // error is dropped and no result is sent back.
                val activity = task.controller.fragment.activity as DTFaceActivity?
                activity?.sendBackResult(error, null)
            }
            10 -> {
                val analyzer = target as FaceAnalyzer
                val message = argument as String
                // Same as kind 8, but the message is reached through the analyzer's controller
                // instead of a capture task's.
                analyzer.controller.showMessage(message)
            }
            11 -> {
                val surface = target as ManagedSurface
                val stackTrace = argument as String
                try {
                    // get() blocks the thread running this until the termination future completes;
                    // a failed or interrupted future goes to the catch.
                    surface.terminationFuture.get()
                    // usedCount is decremented only after a normal termination, so a failed future
                    // leaves the counter unchanged.
                    surface.printDebugCounts(
                        ManagedSurface.usedCount.decrementAndGet(),
                        ManagedSurface.totalCount.get(),
                        "Surface terminated",
                    )
                } catch (exception: Exception) {
                    // The stack trace captured when the action was queued is logged first, since
                    // the thrown exception only carries the future's failure as its cause.
                    Log.d(
                        "DeferrableSurface",
                        "Unexpected surface termination for $surface\nStack Trace:\n$stackTrace",
                    )
                    // Holding the surface lock keeps closed and useCount consistent with each
                    // other while both are read into the message.
                    synchronized(surface.lock) {
                        val message = String.format(
                            "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                            surface,
                            surface.closed,
                            surface.useCount,
                        )
                        // Unlike the logging branches, this failure propagates to whatever runs
                        // the runnable.
                        throw IllegalArgumentException(message, exception)
                    }
                }
            }
            12 -> {
                val holder = target as io.sentry.internal.debugmeta.TaggedWrapper
                val observer = argument as ObserverAdapter
                (holder.secondary as MutableLiveData<*>).removeObserver(observer)
            }
            13 -> {
                val adapter = target as ObserverAdapter
                val result = argument as ObservedResult
                // The active flag is checked when this runs, not when it was posted, so data
                // queued before the adapter was deactivated is dropped.
                if (adapter.active.get()) {
                    adapter.observer.onNewData(result.value)
                }
            }
            14 -> ContentCaptureDispatcher.dispatch(
                target as AndroidContentCaptureManager,
                argument as LongSparseArray<*>,
            )
            15 -> (target as q_2).f(argument as s5_2)
            16 -> {
                // shutdownTimeoutMillis is read from the hub's options at run time, not when this
                // runnable was built.
                val hub = target as s3_2
                (argument as b1).d(hub.k().shutdownTimeoutMillis)
            }
            17 -> {
                val integration = target as SpotlightIntegration
                val envelope = argument as io.sentry.internal.debugmeta.TaggedWrapper
                try {
                    // With no options the connection is never opened; the outer catch logs the
                    // failure as a connection error.
                    val options = integration.d
                        ?: throw IllegalArgumentException("SentryOptions are required to send envelopes.")
                    // The URL comes from spotlightConnectionUrl when set, otherwise from one of
                    // two fixed local stream URLs picked by io.sentry.util.g_2.a.
                    val connection = SpotlightIntegration.j(
                        if (options.spotlightConnectionUrl != null) {
                            integration.d.spotlightConnectionUrl
                        } else if (io.sentry.util.g_2.a) {
                            "http://10.0.2.2:8969/stream"
                        } else {
                            "http://localhost:8969/stream"
                        }
                    )
                    try {
                        // Closing both streams through use writes the gzip trailer before the
                        // response code is read in finally.
                        connection.outputStream.use { outputStream ->
                            GZIPOutputStream(outputStream).use { stream ->
                                integration.d.serializer.e(envelope, stream)
                            }
                        }
                    } catch (exception: Throwable) {
                        integration.e.log(
                            SentryLevel.ERROR,
                            "An exception occurred while submitting the envelope to the Sentry server.",
                            exception,
                        )
                    } finally {
                        // finally reads the response code and releases the connection even when
                        // serializing failed; an exception from responseCode itself escapes to the
                        // outer catch.
                        val responseCode = connection.responseCode
                        integration.e.log(SentryLevel.DEBUG, "Envelope sent to spotlight: %d", responseCode)
                        SpotlightIntegration.g(connection)
                    }
                } catch (exception: Exception) {
                    integration.e.log(
                        SentryLevel.ERROR,
                        "An exception occurred while creating the connection to spotlight.",
                        exception,
                    )
                }
            }
            18 -> ActivityLifecycleIntegration.j(target as f1_2, argument as f1_2)
            19 -> {
                val integration = target as AnrIntegration
                val options = argument as SentryAndroidOptions
                // The resource from integration.i.a() is closed by use even if g throws, and g
                // runs only while integration.e is false.
                integration.i.a().use {
                    if (!integration.e) {
                        integration.g(options)
                    }
                }
            }
            20 -> (target as SystemEventsBreadcrumbsIntegration).g(argument as SentryAndroidOptions)
            21 -> {
                val collector = target as n_2
                val logger = argument as ILogger
                try {
                    // Choreographer.getInstance() needs a thread with a Looper; when it throws, f0
                    // keeps its previous value and the failure is only logged.
                    collector.f0 = Choreographer.getInstance()
                } catch (exception: Throwable) {
                    logger.log(
                        SentryLevel.ERROR,
                        "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.",
                        exception,
                    )
                }
            }
            22 -> {
                val scopeObserver = target as io.sentry.android.ndk.b_2
                val breadcrumb = argument as io.sentry.f_2
                val options = scopeObserver.a
                val level = breadcrumb.e0
                // data stays null for an empty map or a failed serialization, so the breadcrumb is
                // still forwarded without data.
                var data: String? = null
                // A null level gives a null name, and Locale.ROOT keeps the lowercase result
                // independent of the device locale, for example the Turkish dotted and dotless I.
                val levelName = level?.name?.lowercase(Locale.ROOT)
                val timestamp = DateUtils.getTimestamp(breadcrumb.a())
                try {
                    val map = breadcrumb.X
                    if (!map.isEmpty()) {
                        data = options.serializer.serialize(map)
                    }
                } catch (exception: Throwable) {
                    options.logger.log(SentryLevel.ERROR, exception, "Breadcrumb data is not serializable.")
                }
                NativeScope.nativeAddBreadcrumb(levelName, breadcrumb.v, breadcrumb.Y, breadcrumb.w, timestamp, data)
            }
            // Only argument is used here and in the next two kinds; target is ignored.
            23 -> NativeScope.nativeRemoveTag(argument as String)
            24 -> {
                // A null user clears the native user instead of setting it with null fields.
                val user = argument as io.sentry.protocol.d0_2?
                if (user == null) {
                    NativeScope.nativeRemoveUser()
                } else {
                    NativeScope.nativeSetUser(user.e, user.d, user.v, user.i)
                }
            }
            25 -> {
                val spanContext = argument as w5_2
                // Both span context fields are handed over as their toString() forms.
                NativeScope.nativeSetTrace(spanContext.d.toString(), spanContext.e.toString())
            }
            26 -> {
                val recorder = target as u_2
                val viewHierarchy = argument as io.sentry.android.replay.viewhierarchy.d_2
                // Draws into recorder.e0 through a canvas transformed by the lazily created
                // matrix, then hands that same bitmap to onScreenshotRecorded.
                val canvas = Canvas(recorder.e0)
                canvas.setMatrix((recorder.g0 as Lazy<*>).value as Matrix)
                viewHierarchy.a(s_2(0, recorder, canvas))
                recorder.onScreenshotRecorded(recorder.e0)
                // The two flags change only after the callback returns, so if drawing throws
                // neither is updated.
                recorder.j0.set(true)
                recorder.h0.set(false)
            }
            27 -> {
                val task = target as androidx.activity.n_2
                val options = argument as SentryOptions
                try {
                    // Kinds 27 and 28 differ only in their log text; any Throwable from the task
                    // is logged and never rethrown.
                    task.run()
                } catch (exception: Throwable) {
                    options.logger.log(SentryLevel.ERROR, "Failed to execute task WindowRecorder.capture", exception)
                }
            }
            28 -> {
                val task = target as androidx.activity.n_2
                val options = argument as SentryOptions
                try {
                    task.run()
                } catch (exception: Throwable) {
                    options.logger.log(
                        SentryLevel.ERROR,
                        "Failed to execute task ReplayIntegration.finalize_previous_replay",
                        exception,
                    )
                }
            }
            else -> {
                // Every kind not matched above, including negatives, ends here; a null user calls
                // a with the file name, otherwise d receives the user and the same name.
                val scopeObserver = target as io.sentry.cache.f_2
                val user = argument as io.sentry.protocol.d0_2?
                if (user == null) {
                    scopeObserver.a("user.json")
                } else {
                    scopeObserver.d(user, "user.json")
                }
            }
        }
    }
}
