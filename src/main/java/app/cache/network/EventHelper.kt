/*
 * Bundles many unrelated callbacks and helpers into one class that holds an integer kind and a
 * single target object. Each method casts target to the type it needs, so an instance only works
 * for the methods matching the target it was built with; any other call fails with a
 * ClassCastException. Only toString and accept branch on kind; every other method ignores it. The
 * secondary constructors fix the kind and build or copy the target. The session methods call each
 * other: the tick and foreground checks feed into startSession.
 */
package app.cache.network

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieResult
import com.airbnb.lottie.network.FileExtension
import apiclient.TelemetryRecord
import app.media.ConsentSource
import app.media.ConsentType
import app.media.FeatureFlags
import app.media.MeasurementRuntime
import app.media.RuntimeOwner
import app.media.SessionTracker
import bounds.RangeChecks
import codec.ParcelCodec
import com.appsflyer.AppsFlyerConversionListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.teldatec.utils.ContextHolder
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.camera.core.impl.Quirk
import androidx.camera.core.impl.utils.futures.Futures
import android.content.ContentProvider
import com.google.android.gms.tasks.OnSuccessListener
import compat.CompatDelegate
import compat.ToolbarMenuCallback
import crypto.EngineLoader
import crypto.ServiceRequest
import functions.ValueMapper
import futures.AsyncTransform
import io.sentry.android.core.a0_2
import io.sentry.k2_2
import io.sentry.Sentry
import io.sentry.SentryStackTraceFactory
import io.sentry.exception.ExceptionMechanismException
import io.sentry.instrumentation.file.SentryFileInputStream
import io.sentry.protocol.Mechanism
import io.sentry.protocol.SentryException
import io.sentry.protocol.SentryStackTrace
import logging.LogUtils
import longs.MutableLongSequence
import measurement.MeasurementClient
import measurement.MeasurementServiceProxy
import measurement.ParamsRecord
import measurement.ParcelWriter
import remote.RemoteCall
import requests.RequestParcel
import storage.SecurePreferences
import tasks.TaskSource
import telemetry.TelemetryClient
import telemetry.TelemetryServiceProxy
import views.FocusRunnable
import widgets.HideCallback
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.ArrayDeque
import java.util.Arrays
import java.util.EnumMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream
import javax.crypto.NoSuchPaddingException

/**
 * The primary constructor stores kind and target as given. Callers must pair the kind with a
 * target of the type that the matching methods cast to.
 */
open class EventHelper(@JvmField val kind: Int, @JvmField var target: Any?) : RemoteCall, AppsFlyerConversionListener, OnCompleteListener<Any?>, AsyncTransform, OnSuccessListener<Any?>, MenuPresenter.Callback, MenuBuilder.Callback, ServiceRequest {

    /**
     * The flag argument is ignored, so this builds an instance with the given kind and no target.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * The wrapper is only null-checked and then dropped, so a null wrapper throws a
     * NullPointerException. The stored target is the quality helper.
     */
    constructor(multiTypeWrapper: MultiTypeWrapper?, quality: EventHelper?) :
            this(22, quality) {
        Objects.requireNonNull(multiTypeWrapper)
    }

    /**
     * The owner argument is ignored; the runtime becomes the target, which isDebugLoggable later
     * casts to MeasurementRuntime.
     */
    constructor(motionEvent: RuntimeOwner?, quality: MeasurementRuntime?) : this(11, quality)

    /**
     * The number becomes both the kind and the selector for the target. Kinds 19 and 26 get a
     * specially built object; any other value gets an empty ConsentType map.
     */
    constructor(audioBufferSizeSamples: Int) : this(
        audioBufferSizeSamples,
        when (audioBufferSizeSamples) {
            19 -> a0_2(k2_2.d)
            26 -> io.sentry.config.a_2.l(Looper.getMainLooper())
            else -> EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        }
    )

    /**
     * The map is copied into a fresh EnumMap, so later putStatus calls never change the caller's
     * map.
     */
    constructor(policyEnforcer: EnumMap<ConsentType, ConsentSource>) :
            this(9, EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)) {
        (this.target as EnumMap<ConsentType, ConsentSource>)
            .putAll(policyEnforcer)
    }

    /**
     * The auth header is ignored; the wrapper becomes the target that loadLottieComposition uses
     * as its network cache.
     */
    constructor(multiTypeWrapper: MultiTypeWrapper?, authHeader: ai.digitap.faceclient.utils.h_2?) :
            this(0, multiTypeWrapper)

    /**
     * The list is copied into a new ArrayList so that contains, find and describeQuirks never see
     * later changes to the caller's list.
     */
    constructor(list: List<*>) : this(6, ArrayList(list))

    // Copies the given values into a new growable long list, or starts an empty one with capacity 16.
    constructor(l: LongArray?) : this(7, run {
        // The input is copied first, so later changes to the caller's array do not reach the list.
        if (l != null) {
            val inpData = Arrays.copyOf(l, l.size)
            val list = MutableLongSequence(inpData.size)
            val index = list.size
            if (index < 0) {
                RangeChecks.throwOutOfRange("")
                val nullPointerException = NullPointerException()
                throw nullPointerException
            }
            val size = list.size
            if (index > size) {
                RangeChecks.throwOutOfRange("")
                val nullPointerException2 = NullPointerException()
                throw nullPointerException2
            }
            // Growth example: if the backing array holds 10 slots, 0 are used and 12 values are
            // inserted, then l2 is 12 and the array grows to max(12, 15) = 15. Elements from index
            // onward shift right by the insert count before the new values are copied into the
            // gap.
            if (inpData.isNotEmpty()) {
                val l2 = size + inpData.size
                val content = list.content
                if (content.size < l2) list.content = Arrays.copyOf(
                    content,
                    maxOf(l2, content.size * 3 / 2)
                )
                val a1 = list.content
                val currentSize = list.size
                if (index != currentSize) a1.copyInto(a1, inpData.size + index, index, currentSize)
                inpData.copyInto(a1, index, 0, inpData.size)
                list.size += inpData.size
            }
            list
        } else MutableLongSequence(16)
    })

    /**
     * For kind 9 the string is "1" followed by one value for each ConsentType, in enum declaration
     * order. A type with no entry in the map contributes the value of UNSET, so the length depends
     * only on the number of enum constants.
     */
    override fun toString(): String {
        return when (kind) {
            9 -> {
                val builder = StringBuilder("1")
                val values = ConsentType.values()
                val length = values.size
                var i = 0
                while (i < length) {
                    val policyType = values[i]
                    val policyStatus = (target as EnumMap<ConsentType, ConsentSource>)[policyType] ?: ConsentSource.UNSET
                    builder.append(policyStatus.value)
                    i++
                }
                builder.toString()
            }

            else -> super.toString()
        }
    }

    /**
     * Both branches write a request parcel for a remote service and pass a TaskSource. Kind 1
     * sends the parcelable target, a binder wrapping the task and a null string as call 63. Every
     * other kind sends the TelemetryRecord target.
     */
    override fun accept(onLoad: Any?, t1: Any?) {
        when (kind) {
            1 -> {
                val executor1 = onLoad as MeasurementClient
                val isSuccessful1 = t1 as TaskSource
                val host = target as RequestParcel?
                val a2 = executor1.remoteService() as MeasurementServiceProxy
                val audioFile = ParamsRecord(0, isSuccessful1)
                val executorService = a2.obtainData()
                ParcelWriter.writeParcelable(executorService, host)
                executorService.writeStrongBinder(audioFile)
                executorService.writeString(null)
                a2.call(executorService, 63)
            }

            else -> {
                val executor = onLoad as TelemetryClient
                val isSuccessful = t1 as TaskSource
                val audioBackingBufferWrapper = target as TelemetryRecord?
                val apply = executor.remoteService() as TelemetryServiceProxy
                val obtain = Parcel.obtain()
                obtain.writeInterfaceToken(apply.descriptor)
                val i = ParcelCodec.flag
                // A leading 0 or 1 tells the reader whether a record follows. A null target is
                // therefore sent as a bare 0 instead of failing.
                if (audioBackingBufferWrapper == null) {
                    obtain.writeInt(0)
                } else {
                    obtain.writeInt(1)
                    audioBackingBufferWrapper.writeToParcel(obtain, 0)
                }
                // The parcel is recycled in finally, so it is released even if transact throws.
                // The task result is set only when transact returns normally.
                try {
                    apply.remote.transact(1, obtain, null, 1)
                } finally {
                    obtain.recycle()
                }
                isSuccessful.setResult(null)
            }
        }
    }

    /**
     * The mapper runs synchronously, and its result is wrapped in an already-completed future. An
     * exception from transform is thrown to the caller instead of producing a failed future.
     */
    override fun apply(o1: Any?): ListenableFuture<*> {
        return Futures.immediateFuture((target as ValueMapper).transform(o1))
    }

    override fun onCloseMenu(mediaId: MenuBuilder, z: Boolean) {
        (target as CompatDelegate).closeActionMenu(mediaId)
    }

    /**
     * Matches subclasses too, because isAssignableFrom accepts any quirk whose class extends or
     * implements the given type. An empty list gives false.
     */
    fun contains(type: Class<*>): Boolean {
        for (quirk in target as ArrayList<Quirk>) {
            if (type.isAssignableFrom(quirk.javaClass)) {
                return true
            }
        }
        return false
    }

    /**
     * Unlike contains, only an exact class match counts. The first matching quirk in list order is
     * returned, or null if none matches.
     */
    fun find(type: Class<*>): Quirk? {
        for (quirk in target as ArrayList<Quirk>) {
            if (quirk.javaClass == type) {
                return quirk
            }
        }
        return null
    }

    /**
     * Always returns false, so the selection is left unhandled here.
     */
    override fun onMenuItemSelected(mediaId: MenuBuilder, item: MenuItem): Boolean {
        return false
    }

    /**
     * Tries the named providers in the order listed, skipping any not installed. It returns the
     * first provider that can load the algorithm. If none succeeds, it loads with a null provider,
     * and exceptions from that final call reach the caller.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun create(algorithm: String?): Any? {
        val c = target as EngineLoader
        val providers = ArrayList<Provider>()
        for (providerName in arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")) {
            val provider = Security.getProvider(providerName)
            if (provider != null) {
                providers.add(provider)
            }
        }
        var generalsecurityexception: Exception? = null

        for (register in providers) {
            try {
                return c.load(algorithm, register)
            } catch (noSuchAlgorithmException: Exception) {
                if (generalsecurityexception == null) generalsecurityexception =
                    noSuchAlgorithmException
            }
        }
        return c.load(algorithm, null as Provider?)
    }

    /**
     * The view is hidden only while it has a parent, but the callback is notified with 0 every
     * time.
     */
    fun hide(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (target as HideCallback).onHidden(0)
    }

    /**
     * Forwards the submenu to the window callback if one is set, and returns true whether or not a
     * callback exists.
     */
    override fun onOpenSubMenu(orderClause: MenuBuilder): Boolean {
        (target as CompatDelegate).window.callback?.onMenuOpened(108, orderClause)
        return true
    }

    /**
     * For a view that is neither in edit mode nor a text editor, the view that already has focus
     * in the same window is used. Otherwise the anchor itself takes focus. If nothing has focus,
     * the window's content view is used. The runnable is posted only when that view has window
     * focus, and a null anchor does nothing.
     */
    fun focusAndPost() {
        val anchor = target as View?
        if (anchor != null) {
            var view: View?
            if (!anchor.isInEditMode && !anchor.onCheckIsTextEditor()) {
                view = anchor.rootView.findFocus()
            } else {
                anchor.requestFocus()
                view = anchor
            }
            if (view == null) {
                view = anchor.rootView.findViewById<View>(android.R.id.content)
            }
            if (view != null && view.hasWindowFocus()) {
                view.post(FocusRunnable(view, 1))
            }
        }
    }

    /**
     * If the toolbar overflow menu is showing, the panel is reported closed. Otherwise it is
     * reported opened only when onPreparePanel agrees.
     */
    override fun onMenuModeChange(playlistId: MenuBuilder) {
        val windowCallback = target as ToolbarMenuCallback
        val windowCallback2 = windowCallback.windowCallback
        if (windowCallback.bar.toolbar.isOverflowMenuShowing()) {
            windowCallback2.onPanelClosed(108, playlistId)
        } else if (windowCallback2.onPreparePanel(0, null, playlistId)) {
            windowCallback2.onMenuOpened(108, playlistId)
        }
    }

    fun putStatus(policyType: ConsentType, policyStatus: ConsentSource) {
        (target as EnumMap<ConsentType, ConsentSource>)[policyType] = policyStatus
    }

    /**
     * Maps an integer code to a source: for example, 30 gives INITIALIZATION and any unlisted code
     * such as 5 gives UNSET. Both -20 and 0 map to API.
     */
    fun putPolicyStatus(policyType: ConsentType, policyStatusInt: Int) {
        putStatus(policyType, when (policyStatusInt) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        })
    }

    /**
     * The format is chosen from the content type, or from the cache key's path with any query
     * removed. For example, "anim.lottie?v=2" is checked as "anim.lottie" and parsed as ZIP, and a
     * null content type counts as JSON. With caching parameters, the stream is first written to
     * the cache and parsed from that file under the cache key. Without them, the stream is parsed
     * directly with no key.
     */
    @Throws(IOException::class)
    fun loadLottieComposition(context: Context, cacheKey: String, inputStream: InputStream, contentType: String?, cachingParams: String?): LottieResult<LottieComposition> {
        val cache = target as MultiTypeWrapper
        val type = contentType ?: "application/json"
        val format: FileExtension
        val result: LottieResult<LottieComposition>
        if (type.contains("application/zip") || type.contains("application/x-zip") || type.contains("application/x-zip-compressed") || cacheKey.split("?")[0].endsWith(".lottie")) {
            LogUtils.trace()
            format = FileExtension.ZIP
            result = if (cachingParams != null) {
                val fileResponse = cache.writeStreamToCache(cacheKey, inputStream, format)
                LottieCompositionFactory.fromZipStreamSync(context, ZipInputStream(SentryFileInputStream.Factory.create(FileInputStream(fileResponse), fileResponse)), cacheKey)
            } else {
                LottieCompositionFactory.fromZipStreamSync(context, ZipInputStream(inputStream), null)
            }
        } else if (type.contains("application/gzip") || type.contains("application/x-gzip") || cacheKey.split("?")[0].endsWith(".tgs")) {
            LogUtils.trace()
            format = FileExtension.GZIP
            result = if (cachingParams != null) {
                val fileResponse = cache.writeStreamToCache(cacheKey, inputStream, format)
                LottieCompositionFactory.fromJsonInputStreamSync(GZIPInputStream(SentryFileInputStream.Factory.create(FileInputStream(fileResponse), fileResponse)), cacheKey)
            } else {
                LottieCompositionFactory.fromJsonInputStreamSync(GZIPInputStream(inputStream), null)
            }
        } else {
            LogUtils.trace()
            format = FileExtension.JSON
            // Only this JSON branch checks whether tracing is enabled before wrapping the file
            // stream; the zip and gzip branches always wrap it.
            result = if (cachingParams != null) {
                val fileResponse = cache.writeStreamToCache(cacheKey, inputStream, format)
                val absolutePath = fileResponse.absolutePath
                val fileStream = FileInputStream(absolutePath)
                LottieCompositionFactory.fromJsonInputStreamSync(
                    if (Sentry.getCurrentScopes().options.isTracingEnabled) SentryFileInputStream.Factory.create(
                        fileStream, if (absolutePath != null) File(absolutePath) else null
                    ) else fileStream,
                    cacheKey
                )
            } else {
                LottieCompositionFactory.fromJsonInputStreamSync(inputStream, null)
            }
        }
        // After a successful parse from the cache, the temp file is renamed by removing every
        // ".temp" in its absolute path. A failed rename only logs a warning and still returns the
        // parsed result.
        if (cachingParams != null && result.value != null) {
            val fileName = MultiTypeWrapper.cacheFileName(cacheKey, format, true)
            val file = File(cache.getNetworkCacheDir(), fileName)
            val path = file.absolutePath.replace(".temp", "")
            val newFile = File(path)
            val wasRenamed = file.renameTo(newFile)
            newFile.toString()
            LogUtils.trace()
            if (!wasRenamed) {
                LogUtils.warning("Unable to rename cache file " + file.absolutePath + " to " + newFile.absolutePath + ".")
            }
        }
        return result
    }

    override fun onAppOpenAttribution(p0: Map<String?, String?>?) = Unit

    override fun onAttributionFailure(p0: String?) = Unit

    /**
     * Counts the latch down whether the task succeeded or failed.
     */
    override fun onComplete(p0: Task<Any?>) {
        (target as CountDownLatch).countDown()
    }

    override fun onConversionDataFail(p0: String?) = Unit

    /**
     * The status is compared in lower case. "organic" stores fixed placeholder values;
     * "non-organic" stores the first non-null of pid, media_source and af_media_source, plus
     * af_prt, with fallbacks for each. Any other status, a missing status or a null map stores
     * nothing.
     */
    override fun onConversionDataSuccess(p0: Map<String?, Any?>?) {
        val secureStorage = target as ContextHolder
        val preferences = secureStorage.lazyHolder
        val mediaSource = "media_source"
        val blank = ""
        if (p0 != null) {
            val status = p0["af_status"]?.toString()?.lowercase(Locale.ROOT) ?: blank
            if (status == "organic") {
                (preferences.value as SecurePreferences).putString(mediaSource, "organic_media_source")
                (preferences.value as SecurePreferences).putString("partner", "organic_partner_name")
            } else if (status == "non-organic") {
                val v1 = p0["pid"]?.toString() ?: p0["media_source"]?.toString() ?: p0["af_media_source"]?.toString() ?: "unknown_media_source"
                val v2 = p0["af_prt"]?.toString() ?: "unknown_partner_name"
                (preferences.value as SecurePreferences).putString(mediaSource, v1)
                (preferences.value as SecurePreferences).putString("partner", v2)
            }
        }
    }

    /**
     * The target must be another EventHelper whose own target is a TaskSource; the incoming result
     * is ignored and that source's task is completed.
     */
    override fun onSuccess(result: Any?) {
        val eventHelper2 = target as EventHelper
        val source = eventHelper2.target as TaskSource
        val rec = source.task
        rec.complete()
    }

    /**
     * Walks the cause chain and recurses into suppressed exceptions. Each one is pushed to the
     * front of the deque, so a cause ends up before the exception that wraps it. The seen set
     * stops cycles, and a repeated throwable ends the walk.
     */
    fun collectExceptionChain(
        throwable: Throwable?,
        exceptionId: AtomicInteger,
        seen: HashSet<Throwable>,
        chain: ArrayDeque<SentryException>,
        defaultExceptionMechanism: String?,
    ) {
        var current = throwable
        var mechanismType = defaultExceptionMechanism
        var parentId = exceptionId.get()
        while (current != null && seen.add(current)) {
            if (mechanismType == null) mechanismType = "chained"
            var error: Throwable = current
            val mechanism: Mechanism
            val thread: Thread?
            val errorHandler: Boolean
            // A wrapper exception supplies its own mechanism, thread and snapshot flag, and is
            // replaced by the throwable it wraps. Frames, cause and suppressed exceptions
            // therefore come from the inner throwable, while the seen set holds the wrapper.
            if (error is ExceptionMechanismException) {
                mechanism = error.exceptionMechanism
                val cause = error.throwable
                thread = error.thread
                errorHandler = error.isSnapshot
                error = cause
            } else {
                mechanism = Mechanism()
                thread = Thread.currentThread()
                errorHandler = false
            }
            // True only when isHandled is explicitly false; a null isHandled counts as false here.
            val isCloseable = false == mechanism.isHandled
            val sentryFrames = (target as SentryStackTraceFactory).getStackFrames(error.stackTrace, isCloseable)
            chain.addFirst(buildException(error, mechanism, thread?.id, sentryFrames, errorHandler))
            // The mechanism is set after buildException. The SentryException holds the same
            // Mechanism object, so it still receives type and ids. Only the first exception uses
            // the default mechanism type; every later one falls back to "chained".
            if (mechanism.type == null) mechanism.type = mechanismType
            // Id example: a counter starting at -1 gives the first exception id 0 with no parent.
            // Its cause then gets parent 0 and id 1. Suppressed exceptions take the next ids, but
            // the outer cause still points back to its wrapper's id.
            if (exceptionId.get() >= 0) mechanism.parentId = parentId
            parentId = exceptionId.incrementAndGet()
            mechanism.exceptionId = parentId
            val suppressed = error.suppressed
            if (suppressed != null && suppressed.isNotEmpty()) {
                for (e in suppressed) {
                    collectExceptionChain(e, exceptionId, seen, chain, "suppressed")
                }
            }
            current = error.cause
            mechanismType = null
        }
    }

    /**
     * Does nothing when the runtime is disabled, which leaves any pending-start flag set. The
     * session id is the start time in whole seconds; for example, 12_345_678 ms gives 12_345. That
     * id is stored as the "_sid" user property and in state before the "_s" event is logged. A
     * stored referrer adds a second "_ssr" event.
     */
    fun startSession(currentTimeMillis: Long, elapsedRealtime: Long) {
        val tracker = target as SessionTracker
        tracker.checkOnWorkerThread()
        val runtime = tracker.runtime as MeasurementRuntime
        if (!runtime.isEnabled()) {
            return
        }
        val state = runtime.state
        MeasurementRuntime.requireState(state)
        state.lastActiveTime.set(currentTimeMillis)
        val elapsedRealtime2 = SystemClock.elapsedRealtime()
        val logger = runtime.logger
        MeasurementRuntime.requireLogger(logger)
        // Logs a fresh elapsed-realtime reading instead of the elapsedRealtime argument, which may
        // be 0.
        logger.verbose.logWithValue(elapsedRealtime2, "Session started, time")
        val sessionId = currentTimeMillis / 1000
        val eventLogger = runtime.eventLogger
        MeasurementRuntime.requireComponent(eventLogger)
        eventLogger.setUserProperty(currentTimeMillis, sessionId, "auto", "_sid")
        MeasurementRuntime.requireState(state)
        state.sessionId.set(sessionId)
        state.sessionStartPending.set(false)
        val bundle = Bundle()
        bundle.putLong("_sid", sessionId)
        MeasurementRuntime.requireComponent(eventLogger)
        eventLogger.logEvent("auto", "_s", bundle, currentTimeMillis, elapsedRealtime)
        val mediaId = state.sessionReferrer.read()
        if (TextUtils.isEmpty(mediaId)) {
            return
        }
        val bundle2 = Bundle()
        bundle2.putString("_ffr", mediaId)
        MeasurementRuntime.requireComponent(eventLogger)
        eventLogger.logEvent("auto", "_ssr", bundle2, currentTimeMillis, elapsedRealtime)
    }

    /**
     * When the session has expired, a start is always marked pending, but it only begins now if
     * this process is in the foreground (importance 100). Otherwise it waits for the next
     * handleSessionTick.
     */
    fun startSessionIfNeeded() {
        val tracker = target as SessionTracker
        tracker.checkOnWorkerThread()
        val runtime = tracker.runtime as MeasurementRuntime
        val state = runtime.state
        MeasurementRuntime.requireState(state)
        if (!state.isSessionExpired(System.currentTimeMillis())) {
            return
        }
        val state2 = runtime.state
        MeasurementRuntime.requireState(state2)
        state2.sessionStartPending.set(true)
        val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(runningAppProcessInfo)
        if (runningAppProcessInfo.importance != 100) {
            return
        }
        val logger = runtime.logger
        MeasurementRuntime.requireLogger(logger)
        logger.verbose.log("Detected application was in foreground")
        val currentTimeMillis = System.currentTimeMillis()
        var elapsedRealtime = 0L
        // Elapsed realtime stays 0 unless the feature flag is on, and that 0 is passed through to
        // the "_s" event.
        if (runtime.config.isFeatureEnabled(null, FeatureFlags.sessionRealtimeFlag)) {
            elapsedRealtime = SystemClock.elapsedRealtime()
        }
        startSession(currentTimeMillis, elapsedRealtime)
    }

    fun isDebugLoggable(): Boolean {
        val logger = (target as MeasurementRuntime).logger
        MeasurementRuntime.requireLogger(logger)
        return Log.isLoggable(logger.logTag(), Log.DEBUG)
    }

    /**
     * From API 29 on, this check is skipped entirely. On older versions, only calls from this
     * app's own package pass; a null caller is also rejected. A provider without a context throws
     * a NullPointerException.
     */
    fun checkUriGrantPolicy(context: ContentProvider) {
        if (Build.VERSION.SDK_INT > 28) {
            return
        }
        val callingPackage = context.callingPackage
        val packageName = context.context!!.packageName
        if (callingPackage == null || callingPackage != packageName) {
            throw SecurityException("Provider does not allow for granting of Uri permissions")
        }
    }

    /**
     * Expiry is tested before the new activity time is stored. An expired session resets identity
     * and marks a start pending, and any pending start, including one left by
     * startSessionIfNeeded, begins on this tick.
     */
    fun handleSessionTick(currentTimeMillis: Long, elapsedRealtime: Long) {
        val tracker = this.target as SessionTracker
        tracker.checkOnWorkerThread()
        tracker.checkInitialized()
        val runtime = tracker.runtime as MeasurementRuntime
        val state = runtime.state
        MeasurementRuntime.requireState(state)
        if (state.isSessionExpired(currentTimeMillis)) {
            MeasurementRuntime.requireState(state)
            state.sessionStartPending.set(true)
            runtime.identity().reset()
        }
        MeasurementRuntime.requireState(state)
        state.lastActiveTime.set(currentTimeMillis)
        if (state.sessionStartPending.get()) {
            startSession(currentTimeMillis, elapsedRealtime)
        }
    }

    companion object {

        /**
         * The type is the class name with its package prefix removed. For example,
         * java.lang.IllegalStateException gives type IllegalStateException and module java.lang,
         * and a nested class keeps its Outer$Inner form. A null or empty frame list leaves the
         * stack trace unset.
         */
        @JvmStatic
        fun buildException(throwable: Throwable, mechanism: Mechanism?, threadId: Long?, frames: List<*>?, snapshot: Boolean): SentryException {
            val pkg = throwable.javaClass.`package`
            var name = throwable.javaClass.name
            val exception = SentryException()
            val message = throwable.message
            if (pkg != null) {
                name = name.replace(pkg.name + ".", "")
            }
            val module = pkg?.name
            if (frames != null && frames.isNotEmpty()) {
                @Suppress("UNCHECKED_CAST")
                val stackTrace = SentryStackTrace(frames as List<Nothing>)
                if (snapshot) stackTrace.snapshot = true
                exception.stacktrace = stackTrace
            }
            exception.threadId = threadId
            exception.type = name
            exception.mechanism = mechanism
            exception.module = module
            exception.value = message
            return exception
        }

        /**
         * Joins the simple class names of the quirks with " | " in list order; an empty list gives
         * an empty string.
         */
        @JvmStatic
        fun describeQuirks(helper: EventHelper): String {
            val names = ArrayList<String>()
            for (quirk in helper.target as ArrayList<Quirk>) {
                names.add(quirk.javaClass.simpleName)
            }
            return names.joinToString(" | ")
        }
    }
}
