/*
 * Routes many unrelated callback, builder and helper interfaces through one class that stores an
 * integer kind and a target object. Each method casts target to the type it needs, so a method
 * works only on an instance whose target has that type. The secondary constructors pick the kind
 * and prepare the target: a View is wrapped by SDK level, ClipData becomes a content info builder,
 * and a Context loads a shared data store holder. A synchronized companion keeps one Context-built
 * instance. The methods handle latch countdown on task outcomes, camera frame analysis, stack
 * frame building for error reports, analytics logging and pending-URI bookkeeping, bottom sheet
 * insets and PDF viewer gestures.
 */
package app.dispatch

import android.content.ClipData
import android.content.Context
import android.graphics.ImageFormat
import android.location.Location
import android.media.Image
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.Layout
import android.text.TextUtils
import android.view.ContentInfo
import android.view.View

import ai.digitap.faceclient.utils.BitmapTools

import analytics.AnalyticsService
import analytics.ConfigFlags
import analytics.ConsentParser
import analytics.ConsentStatus
import analytics.EventLogger
import analytics.EventRecorder
import analytics.LogBridge
import analytics.LogChannel

import callback.ResultConsumer

import camera.CameraImage
import camera.FrameAnalyzer
import camera.ImageProxyWrapper

import capture.CaptureFlow

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.location.LocationResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.teldatec.utils.LocationUpdateCallback

import compat.ContentBuilder
import compat.ContentInfoHelper
import compat.ContentPayload
import compat.DeferredCall
import compat.InsetsListener
import compat.InsetsState
import compat.ViewTask

import crypto.Codec
import crypto.TextTransform

import future.FutureListener

import gesture.CountedGesture
import gesture.GestureEvent
import gesture.TapGesture

import imaging.FrameConverter

import io.sentry.EnvelopeSender
import io.sentry.IScopes
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.protocol.SentryStackFrame
import io.sentry.u3_2
import io.sentry.v3_2

import java.io.File
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch


import org.json.JSONException

import paging.PageListener

import pdfviewer.PdfViewerFragment

import pdfstate.LoadedState

import screen.CaptureScreen

import sheet.InsetsCallback
import sheet.SheetDialog

import supplier.TaggedSupplier

import tasks.CancelListener
import tasks.FailureListener
import tasks.SuccessListener

import io.sentry.util.Objects as Checks

import wrap.TaggedValue
import wrap.ValueBox

// Shared delegate whose behaviour depends on [kind]; [target] holds the object it works on.
class TaggedDelegate(@JvmField val kind: Int, @JvmField var target: Any?) : PageListener, ResultConsumer, FrameAnalyzer,
    ContentBuilder, v3_2, SuccessListener, FailureListener, CancelListener, TextTransform, FutureListener, InsetsListener {
    /**
     * Picks a default target from kind alone. Kind 21 gets a lazy evaluator over a supplier. Kind
     * 22 gets a single-count latch that the success, failure and cancel callbacks count down.
     * Every other kind gets an empty concurrent map with initial capacity 16.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            21 -> io.sentry.util.LazyEvaluator(TaggedSupplier(19))
            22 -> CountDownLatch(1)
            else -> ConcurrentHashMap<Any, Any>(16)
        }
    )
    /**
     * Leaves target null, so any method that casts target throws until target, a var, is assigned.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)
    /**
     * Builds the kind-0 instance around the data store holder for this context and prepares it. It
     * then tries to read sign-in options saved for the stored default account.
     */
    constructor(context: Context) : this(0, DataStoreHolder.getInstance(context)) {
        val storage = target as DataStoreHolder
        storage.prepare()
        val googleSignInAccount = storage.read("defaultGoogleSignInAccount")
        // Options are stored under a key derived from the account, so nothing more is read when no
        // default account is stored.
        if (!TextUtils.isEmpty(googleSignInAccount)) {
            val googleSignInOptions = storage.read(DataStoreHolder.keyFor("googleSignInOptions", googleSignInAccount))
            if (googleSignInOptions != null) {
                try {
                    GoogleSignInOptions.zaa(googleSignInOptions)
                } catch (ignored: JSONException) {
                    // stored options that cannot be parsed are ignored
                }
            }
        }
    }
    /**
     * Keeps only the class-to-contextual-factory map, as the target of a kind-15 instance.
     */
    constructor(
        class2ContextualFactory: Map<*, *>,
        polyBase2Serializers: Map<*, *>,
        polyBase2DefaultSerializerProvider: Map<*, *>,
        polyBase2NamedSerializers: Map<*, *>,
        polyBase2DefaultDeserializerProvider: Map<*, *>
    ) : this(15, class2ContextualFactory)
    constructor(toolboxGestureDelegate: ValueBox) : this(16, toolboxGestureDelegate)
    /**
     * On API 30 and later the view goes into a ViewTask whose view field is also set. Older
     * versions get a TaggedValue. Both use inner tag 8 under outer kind 7.
     */
    constructor(view: View) : this(
        7,
        if (Build.VERSION.SDK_INT >= 30) ViewTask(8, view).also { it.view = view } else TaggedValue(8, view)
    )
    constructor(layout: Layout) : this(20, layout)
    /**
     * The resulting builder is the target that setFlags, setExtras, setLinkUri and build all cast
     * and fill.
     */
    constructor(data: ClipData, flags: Int) : this(6, ContentInfoHelper.createBuilder(data, flags))

    companion object {
        // Written only inside getInstance under the class lock, so a direct read can see null
        // before the first getInstance call.
        @JvmField
        var instance: TaggedDelegate? = null

        // Creates the shared instance lazily while holding the class lock, so concurrent first
        // callers get the same object. It is built from the application context. Later calls
        // return the existing instance whatever context they pass.
        @JvmStatic
        fun getInstance(context: Context): TaggedDelegate {
            synchronized(TaggedDelegate::class.java) {
                val appContext = context.applicationContext
                var ret = instance
                if (ret == null) {
                    ret = TaggedDelegate(appContext)
                    instance = ret
                }
                return ret
            }
        }

        @JvmStatic
        fun ofCharacter(character: String?): TaggedDelegate {
            // Anything other than exactly one character maps to UNINITIALIZED. For example, null,
            // an empty string and a two-character string all give UNINITIALIZED. A single
            // character is handed to the parser.
            val target = if (TextUtils.isEmpty(character) || character!!.length > 1)
                ConsentStatus.UNINITIALIZED else ConsentParser.parse(character[0])
            return TaggedDelegate(8, target)
        }
    }

    /**
     * Replaces the insets callback on every pass. The old callback is removed from the bottom
     * sheet behavior first, so repeated passes do not leave stale callbacks registered. Then a new
     * one built from the container and the new insets is attached to the window and registered.
     * The insets it was given are returned.
     */
    override fun onApplyInsets(view: View?, windowInsets: InsetsState): InsetsState {
        val dialog = target as SheetDialog
        val previous = dialog.insetsCallback
        if (previous != null) {
            dialog.behavior.removeBottomSheetCallback(previous)
        }
        val callback = InsetsCallback(dialog.container, windowInsets)
        dialog.insetsCallback = callback
        callback.attach(dialog.window)
        // adding the inset updater listener to the bottom sheet
        val bottomSheetBehavior: BottomSheetBehavior<*> = dialog.behavior
        val current = dialog.insetsCallback
        // addBottomSheetCallback adds it only when it is not there yet
        bottomSheetBehavior.addBottomSheetCallback(current!!)
        return windowInsets
    }

    /**
     * Cancel, failure and success (except for kind 3) all count down the same latch, so a thread
     * waiting on it resumes whatever the outcome.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    /**
     * Calls the codec with a null second argument and returns its result unchanged.
     */
    override fun transform(t: String?): Any? = (target as Codec).process(t, null)

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onSuccess(t: Any?) {
        when (kind) {
            3 -> {
                // kind 3 ignores the result
            }
            else -> {
                (target as CountDownLatch).countDown()
            }
        }
    }

    /**
     * Builds a result only when the options hold a cache directory path that passes v3_2.D.
     * Otherwise it logs an error and returns null, which callers must handle.
     */
    override fun s(scopes: IScopes, options: SentryOptions): u3_2? {
        Checks.requireNonNull(scopes, "Scopes are required")
        Checks.requireNonNull(options, "SentryOptions is required")

        val cacheDirPath = (target as io.sentry.android.core.l).d.cacheDirPath

        if (cacheDirPath != null && v3_2.D(options.logger, cacheDirPath)) {
            // The sender's serializer, logger, flush timeout and queue size all come from the same
            // options object.
            val envelopeSender = EnvelopeSender(
                scopes, options.serializer, options.logger, options.flushTimeoutMillis, options.maxQueueSize
            )
            val logger = options.logger
            val cacheDir: File = File(cacheDirPath)
            return u3_2(logger, cacheDirPath, envelopeSender, cacheDir)
        } else {
            options.logger.log(SentryLevel.ERROR, "No cache dir path is defined in options.")
            return null
        }
    }

    /**
     * Holds the monitor of this delegate and also the holder's own lock, so the clear excludes
     * other synchronized methods here and any holder code that takes that lock.
     */
    @Synchronized
    fun clearStorage() {
        val dataStoreHolder = target as DataStoreHolder
        // the holder's lock guards its shared preferences
        val lock = dataStoreHolder.lock
        lock.lock()
        try {
            dataStoreHolder.prefs.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Delivers the newest location, which is the last entry. For a result with three locations,
     * the third is delivered and updates for this callback are removed. When the result is empty,
     * updates are requested again with the tracker's request, dispatched on the main looper.
     */
    override fun accept(result: Any?) {
        result as LocationUpdateCallback
        val tracker = result.tracker
        val locations = (target as LocationResult).locations
        val location = if (locations.isEmpty()) null else locations[locations.size - 1] as Location
        if (location != null) {
            val fusedLocationClient = tracker.fusedLocationClient
            fusedLocationClient.removeLocationUpdates(result)
            tracker.onLocation.invoke(location)
        } else {
            val fusedLocationClient = tracker.fusedLocationClient
            fusedLocationClient.requestLocationUpdates(tracker.locationRequest, result, Looper.getMainLooper())
        }
    }

    override fun setFlags(flags: Int) {
        ContentInfoHelper.setFlags(target as ContentInfo.Builder, flags)
    }

    override fun onStateChanged(flags: Int) {
    }

    /**
     * Accepts a frame only when the analyzer is idle and the frame is three-plane YUV_420_888. It
     * marks the analyzer busy before the work, so later frames are dropped. The previous bitmap is
     * recycled before it is replaced. A processed copy is then submitted with the flow's options.
     */
    override fun analyze(imageProxy: ImageProxyWrapper) {
        val image = imageProxy.image
        val flow: CaptureFlow = (target as CaptureScreen).owner.captureFlow
        val state = flow.state
        try {
            if (state.analyzer.isIdle) {
                // only YUV frames with three planes are handed to the analyzer
                if (image.format == ImageFormat.YUV_420_888 && image.planes().size == 3) {
                    state.analyzer.isIdle = false

                    val previous = state.lastBitmap
                    if (previous != null && !previous.isRecycled) {
                        state.lastBitmap!!.recycle()
                    }
                    // Convert imageProxy to bitmap
                    val converted = FrameConverter.toBitmap(imageProxy)
                    state.lastBitmap = converted
                    val bitmap = BitmapTools.process(converted, 50)
                    state.analyzer.submit(bitmap, state.options)
                }
            } else {
                // the analyzer is still busy, so the frame is dropped
                try {
                    imageProxy.close()
                } catch (ignored: Exception) {
                }
            }
        } catch (error: Throwable) {
            // A failure in conversion or submission marks the analyzer idle again, so the next
            // frame can be tried.
            state.analyzer.isIdle = true
        } finally {
            // Closing is attempted on every path, and any error from close is ignored.
            try {
                imageProxy.close()
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * A failed future closes the camera image held as the target.
     */
    override fun onFailure(e: Throwable) {
        (target as CameraImage).close()
    }

    override fun setExtras(extras: Bundle?) {
        ContentInfoHelper.setExtras(target as ContentInfo.Builder, extras)
    }

    /**
     * Call this after the setters, because it builds from the builder's current state. The built
     * ContentInfo is boxed in a ValueBox inside the payload.
     */
    override fun build(): ContentPayload {
        return ContentPayload(ValueBox((target as ContentInfo.Builder).build()))
    }

    override fun onScrolled(flags: Int, linkUri: Float) {
    }

    override fun setLinkUri(linkUri: Uri?) {
        ContentInfoHelper.setLinkUri(target as ContentInfo.Builder, linkUri)
    }

    override fun onSelected(flags: Int) {
    }

    /**
     * The plane accessors read directly from target, so they work only when target is an
     * Image.Plane.
     */
    fun buffer(): ByteBuffer = (target as Image.Plane).buffer

    fun pixelStride(): Int = (target as Image.Plane).pixelStride

    fun rowStride(): Int = (target as Image.Plane).rowStride

    /**
     * Captures the current stack and returns the frames marked in-app. If none are marked, it
     * falls back to every frame whose module is outside the sun., java., android. and com.android.
     * prefixes. It returns an empty list when no frames are built. For example, with no in-app
     * marks, frames from java.lang.Thread and app.Main leave only app.Main.
     */
    fun collectInAppFrames(): List<Any?> {
        val threads: ArrayList<Any?> = buildFrames(Exception().stackTrace, false) ?: return Collections.emptyList<Any?>()
        var inAppThreads: ArrayList<Any?> = ArrayList<Any?>(threads.size)
        for (thread in threads) {
            // isInApp can be null, so only an explicit true counts.
            if (true == (thread as SentryStackFrame).isInApp()) {
                inAppThreads.add(thread)
            }
        }
        if (!inAppThreads.isEmpty()) {
            return inAppThreads
        }
        inAppThreads = ArrayList<Any?>(threads.size)
        for (thread in threads) {
            val module = (thread as SentryStackFrame).getModule()
            // A frame with no module is kept in the fallback list.
            if (module != null && (module.startsWith("sun.") || module.startsWith("java.")
                        || module.startsWith("android.") || module.startsWith("com.android."))
            ) {
                continue
            }
            inAppThreads.add(thread)
        }
        return inAppThreads
    }

    /**
     * Returns null for a null or empty stack and skips null elements. The list is reversed at the
     * end, so the outermost call comes first.
     */
    fun buildFrames(stacktrace: Array<out StackTraceElement?>?, includeFrameRefs: Boolean): ArrayList<Any?>? {
        if (stacktrace == null || stacktrace.isEmpty()) {
            return null
        }
        val threads = ArrayList<Any?>()
        for (stackFrame in stacktrace) {
            if (stackFrame == null) {
                continue
            }
            val old = stackFrame.className
            // Sentry's own frames are left out unless includeFrameRefs is set; the samples and mobile packages stay in
            if (!includeFrameRefs && old.startsWith("io.sentry.") && !old.startsWith(
                    "io.sentry.samples."
                ) && !old.startsWith("io.sentry.mobile.")
            ) {
                continue
            }
            val frame = SentryStackFrame()
            // resolveInApp casts target to SentryOptions, so this method and collectInAppFrames
            // need an instance built with options as its target.
            frame.setInApp(resolveInApp(old))
            frame.setModule(old)
            frame.setFunction(stackFrame.methodName)
            frame.setFilename(stackFrame.fileName)
            // Negative values mean the line is unknown, or that the method is native, so no line
            // is set for them.
            if (stackFrame.lineNumber >= 0) {
                frame.setLineno(stackFrame.lineNumber)
            }
            frame.setNative(stackFrame.isNativeMethod)
            threads.add(frame)
            // at most 100 frames are kept
            if (threads.size >= 100) {
                break
            }
        }
        Collections.reverse(threads)
        return threads
    }

    // Classifies a module by the in-app include and exclude prefixes; null when neither matches.
    fun resolveInApp(
        frameModule: String?
    ): Boolean? {
        val options = target as SentryOptions
        // A missing or empty module counts as in-app. Includes are checked before excludes, so
        // with include "com.app" and exclude "com", the module "com.app.Main" is in-app.
        if (frameModule == null || frameModule.isEmpty()) {
            return true
        }
        for (module in options.inAppIncludes) {
            if (frameModule.startsWith(module)) {
                return true
            }
        }
        for (module in options.inAppExcludes) {
            if (frameModule.startsWith(module)) {
                return false
            }
        }
        return null
    }

    /**
     * Kind 10 records an empty-origin call as an "auto" origin "_err" event with the given params,
     * and throws for any other origin. Other kinds log an error naming the event when the origin
     * is empty and a service exists. Otherwise they post a deferred call carrying this delegate
     * and the arguments to the logger's scheduler.
     */
    fun logEvent(origin: String?, name: String?, params: Bundle?) {
        when (kind) {
            10 -> {
                val recorder = target as EventRecorder
                if (TextUtils.isEmpty(origin)) {
                    recorder.logEvent("auto", "_err", params)
                } else {
                    throw IllegalStateException("Unexpected call on client side")
                }
            }
            else -> {
                val eventLogger = target as EventLogger
                if (TextUtils.isEmpty(origin)) {
                    val service = eventLogger.service
                    if (service != null) {
                        val logger = service.logger
                        AnalyticsService.checkActive(logger)
                        logger.errorLog.logWithArg(name, "AppId not known when logging event")
                    }
                } else {
                    eventLogger.scheduler().post(DeferredCall(this, origin, name, params, 9, false))
                }
            }
        }
    }

    /**
     * A tap toggles the saved immersive-mode flag, with a missing value read as false, only while
     * the UI state is loaded. The tap always clears focus from viewer.v. A counted gesture reports
     * whether the count is above zero. Any other gesture is ignored.
     */
    fun onGesture(progress: GestureEvent) {
        val viewer = (target as ValueBox).value as PdfViewerFragment
        when (progress) {
            is TapGesture -> {
                val viewModel = viewer.k()
                if (viewModel.uiState.value is LoadedState) {
                    val savedState = viewModel.savedState
                    val currentState = savedState.a<Boolean?>("immersiveModeState") ?: false
                    savedState.d(!currentState, "immersiveModeState")
                }
                viewer.v.clearFocus()
            }

            is CountedGesture -> {
                val matchCount = progress.count
                viewer.k().setHasMatches(matchCount > 0)
            }
        }
    }

    /**
     * Maps scopeType to a channel: 1 is verbose, 2 is error, 4 is info, 5 is warning, and any
     * other value is debug. For 2 and 5, hasEvents picks the service variant. Otherwise a false
     * includeParameterName picks the internal variant. For example, 5 with both flags false gives
     * internalWarningLog.
     */
    fun logAtLevel(scopeType: Int, name: String?, params: MutableList<Any?>, hasEvents: Boolean, includeParameterName: Boolean) {
        val logger = ((target as LogBridge).service as AnalyticsService).logger
        AnalyticsService.checkActive(logger)
        val scope: LogChannel = when (scopeType) {
            1 -> logger.verboseLog
            2 -> if (hasEvents) {
                logger.serviceErrorLog
            } else if (!includeParameterName) {
                logger.internalErrorLog
            } else {
                logger.errorLog
            }
            4 -> logger.infoLog
            5 -> if (hasEvents) {
                logger.serviceWarningLog
            } else if (!includeParameterName) {
                logger.internalWarningLog
            } else {
                logger.warningLog
            }
            else -> logger.debugLog
        }
        // The argument order differs by arity: one or two params come before the name, while three
        // come after it. With no params, or more than three, only the name is logged and the
        // params are dropped.
        when (params.size) {
            1 -> scope.logWithArg(params[0], name)
            2 -> scope.logWithTwoArgs(params[0], name, params[1])
            3 -> scope.logWithThreeArgs(name, params[0], params[1], params[2])
            else -> {
                scope.log(name)
            }
        }
    }

    /**
     * A stored time above zero means a pending URI was recorded. Zero or a negative value means
     * there is none.
     */
    fun hasPendingUriTime(): Boolean {
        val analyticsHelper = (target as AnalyticsService).prefs
        AnalyticsService.checkInitialized(analyticsHelper)
        val data = analyticsHelper.pendingUriTime.get()
        return data > 0
    }

    /**
     * Stale only when a pending time exists and more milliseconds have passed than the configured
     * timeout. For example, with a 1000 ms timeout, a time stored 1500 ms ago is stale and one
     * stored 800 ms ago is not.
     */
    fun isPendingUriStale(): Boolean {
        if (hasPendingUriTime()) {
            val service = target as AnalyticsService
            val now = System.currentTimeMillis()
            val analyticsHelper = service.prefs
            AnalyticsService.checkInitialized(analyticsHelper)
            val timeDiff = now - analyticsHelper.pendingUriTime.get()
            if (timeDiff > service.config.getLong(null, ConfigFlags.pendingUriTimeout)) {
                return true
            }
        }
        return false
    }

    /**
     * Must run on the scheduler's worker thread, which assertOnWorker checks. When the service is
     * not suspended, the method builds a URI with the previous screen name as its path and each
     * param as a string query value. It stores the URI with the current time. For example, screen
     * "home" with a=1 gives "home?a=1".
     */
    fun storePendingUri(previousScreenName: String?, params: Bundle) {
        val service = target as AnalyticsService
        val scheduler = service.scheduler
        val analyticsHelper = service.prefs
        AnalyticsService.checkActive(scheduler)
        scheduler.assertOnWorker()
        if (!service.isSuspended()) {
            var uri: String? = null
            if (!params.isEmpty) {
                val builder = Uri.Builder().path(previousScreenName)
                for (key in params.keySet()) {
                    builder.appendQueryParameter(key, params.getString(key))
                }
                uri = builder.build().toString()
            }
            // Empty params leave uri null, so nothing is stored and any earlier pending URI and
            // time stay in place.
            if (!TextUtils.isEmpty(uri)) {
                AnalyticsService.checkInitialized(analyticsHelper)
                analyticsHelper.pendingUri.set(uri)
                analyticsHelper.pendingUriTime.set(System.currentTimeMillis())
            }
        }
    }

}
