/*
 * A single holder class plays many unrelated roles, and the integer kind set by each constructor
 * decides how primary and secondary are read. Methods that switch on kind are equals, hashCode,
 * toString, loadDebugMeta, onFailure and onSuccess. Every other method just casts primary and
 * secondary to the types its role needs, so calling it on a holder built for another role fails at
 * the cast. The roles include a chaining JSON writer (kind 16), a lock-guarded scheduled executor
 * (19), debug-meta property loaders (0 from the class loader, 20 from assets), a string pair (3),
 * and camera future callbacks (2, 4 and the default). Others are a failure notifier over weak maps
 * (24), an observer registry, a lock around a TokenStore (26), a name=value description builder
 * (27) and lazy dialog toggles.
 */
package io.sentry.internal.debugmeta

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.util.SparseIntArray
import android.view.Surface
import android.view.View
import android.view.ViewGroup

import androidx.emoji2.text.m
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.common.api.ApiException

import com.google.android.gms.common.GoogleApiAvailability

import androidx.camera.core.impl.utils.futures.FutureCallback

import camera.CameraResult
import camera.RequestCancelledException
import camera.SurfaceResult

import androidx.core.util.Preconditions

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior

import common.Helpers
import androidx.work.impl.StartStopToken


import unnamed.DispatchingAction

import androidx.core.util.Consumer

import handlers.ValueHandler

import holders.ProcessorHolder

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import io.sentry.ILogger
import io.sentry.ISentryExecutorService
import io.sentry.ObjectWriter
import io.sentry.SentryEnvelopeHeader
import io.sentry.SentryEnvelopeItem
import io.sentry.SentryLevel
import io.sentry.android.core.b0_2
import io.sentry.b1
import io.sentry.protocol.SdkVersion
import io.sentry.protocol.SentryId
import io.sentry.util.AutoClosableReentrantLock
import io.sentry.vendor.gson.stream.JsonWriter

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Writer
import java.lang.ref.WeakReference
import java.net.URL
import java.util.Arrays
import java.util.Collections
import java.util.Enumeration
import java.util.Properties
import java.util.WeakHashMap
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

import listeners.StateObserver

import io.sentry.util.ClassLoaderUtils

import androidx.camera.core.Logger

import mapping.Mapper

import messaging.MessagingExecutors
import messaging.RpcClient
import messaging.RpcContinuations

import observing.Observable
import observing.Observer
import observing.ObserverAdapter

import options.Options

import com.google.android.material.internal.ViewUtils.RelativePadding

import processing.SurfaceProcessor

import app.pdf.ui.SwitchRunnable

import app.cache.network.MultiTypeWrapper

import sheet.SheetBehavior
import sheet.SheetInsetsHolder

import solver.SolverVariable

import sources.ReadyState
import sources.UriSource

import strings.StringBuilders

import surfaces.OutputConfig
import surfaces.SurfaceOutput

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.TaskCompletionSource

import textutil.Joiner

import androidx.camera.core.impl.utils.executor.CameraXExecutors

import tokens.TokenStore

import uriwork.UriWork
import uriwork.ValueMapper

import lambdas.MultiCaseLambda

import androidx.work.impl.model.WorkGenerationalId

/**
 * Multi-purpose holder whose behaviour is selected by [kind]; [primary] and [secondary]
 * hold the state of the selected behaviour.
 */
class TaggedWrapper : IDebugMetaLoader, FutureCallback<Any?>, OnApplyWindowInsetsListener, Observable, Mapper, ValueMapper,
    Continuation<Any?, Any?>, ISentryExecutorService, b1, ObjectWriter {
    /**
     * Fixed at construction. Each constructor either takes it as an argument or hard-codes it, so
     * the pair of field types matches the constructor that chose it.
     */
    @JvmField
    val kind: Int
    /**
     * Meaning depends on kind: for example a JsonWriter for 16, a ScheduledExecutorService for 19,
     * an ILogger for 0 and 20, a TokenStore for 26, and the entry list for 27.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Companion to primary. It is often the lock, map, context or lazy value that primary's role
     * needs, such as the AutoClosableReentrantLock for 19 or the plain lock object for 26.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Only secondary is set here, so primary stays null and any method that casts primary to a
     * non-null type fails on this holder.
     */
    constructor(kind: Int, value: Any?) {
        this.kind = kind
        secondary = value
    }

    /**
     * A null string is written as JSON null instead of being passed to the writer. Like the other
     * writer methods, it returns this so calls can be chained.
     */
    @Throws(IOException::class)
    override fun value(value: String?): TaggedWrapper {
        val writer = primary as JsonWriter
        if (value == null) {
            writer.nullValue()
            return this
        }
        writer.value(value)
        return this
    }

    @Throws(IOException::class)
    override fun value(value: Boolean): TaggedWrapper {
        val writer = primary as JsonWriter
        writer.value(value)
        return this
    }

    /**
     * Each map is copied while holding the map's own monitor, which is the lock
     * Collections.synchronizedMap uses, so no put can run during the copy. The failing loops then
     * run on the copies without holding either lock. The copies also hold strong references, so
     * weak keys cannot vanish mid-loop.
     */
    fun notifyFailure(includeAll: Boolean, status: Status) {
        val results = synchronized(primary as Map<*, *>) {
            HashMap<Any?, Any?>(primary as Map<*, *>)
        }
        val sources = synchronized(secondary as Map<*, *>) {
            HashMap<Any?, Any?>(secondary as Map<*, *>)
        }
        for ((key, value) in results) {
            // When includeAll is false, only entries whose value is true are failed. For example,
            // with {r1=true, r2=false} only r1 is failed, while includeAll=true fails both.
            if (!includeAll && !(value as Boolean)) {
                continue
            }
            (key as BasePendingResult<*>).forceFailureUnlessReady(status)
        }
        for ((key, value) in sources) {
            if (!includeAll && !(value as Boolean)) {
                continue
            }
            (key as TaskCompletionSource<*>).setException(ApiException(status))
        }
    }

    /**
     * Must be called with a StateObserver, because of the cast below. A re-registered observer has
     * its previous adapter deactivated under the lock before the new one replaces it in the map.
     */
    override fun addObserver(executor: Executor, observer: Observer) {
        val adapters = secondary as HashMap<Any?, Any?>
        synchronized(adapters) {
            val previous = adapters[observer] as ObserverAdapter?
            if (previous != null) {
                previous.active.set(false)
            }
            val adapter = ObserverAdapter(executor, observer as StateObserver)
            adapters[observer] = adapter
            // Both the previous adapter (null on first registration) and the new one are handed to
            // a task that runs on the main thread executor, after the map has already been
            // updated.
            CameraXExecutors.mainThreadExecutor().execute(m(this, previous, adapter, 8))
        }
    }

    /**
     * Calls the stored two-argument function with null as its first argument and the mapped value
     * as its second, and returns whatever the function returns.
     */
    override fun apply(value: Any?): Any? {
        val function = primary as (Any?, Any?) -> Any?
        return function.invoke(null, value)
    }

    /**
     * Removing an observer that was never added finds no adapter and does nothing. Otherwise the
     * adapter is deactivated under the lock first, and only then is follow-up work posted to the
     * main thread.
     */
    override fun removeObserver(observer: Observer) {
        val adapters = secondary as HashMap<Any?, Any?>
        synchronized(adapters) {
            val adapter = adapters.remove(observer) as ObserverAdapter?
            if (adapter != null) {
                adapter.active.set(false)
                CameraXExecutors.mainThreadExecutor().execute(SwitchRunnable(12, this, adapter))
            }
        }
    }

    /**
     * Holds the same lock as isClosed for the whole shutdown, so isClosed waits until close has
     * finished. An executor that is already shut down is left alone, so a second close does
     * nothing.
     */
    override fun close(timeoutMillis: Long) {
        val executor: ExecutorService = primary as ScheduledExecutorService
        (secondary as AutoClosableReentrantLock).acquire().use {
            if (!executor.isShutdown) {
                executor.shutdown()
                try {
                    // Waits at most timeoutMillis for running tasks. For example, close(2000) with
                    // a task needing five seconds returns false after two seconds, and shutdownNow
                    // then interrupts that task.
                    if (!executor.awaitTermination(timeoutMillis, TimeUnit.MILLISECONDS)) {
                        executor.shutdownNow()
                    }
                } catch (e: InterruptedException) {
                    executor.shutdownNow()
                    // Re-sets the interrupt flag cleared by the caught InterruptedException, so
                    // code further up the calling thread can still see the interruption.
                    Thread.currentThread().interrupt()
                }
            }
        }
    }

    /**
     * New padding is built from the padding captured in secondary plus the current insets, not
     * from the view's current padding, so repeated inset dispatches do not pile up. For example, a
     * captured start of 16 with a left inset of 24 gives a left padding of 40.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val holder = primary as SheetInsetsHolder
        val padding = secondary as RelativePadding
        val start = padding.start
        val end = padding.end
        val bottom = padding.bottom
        val impl = windowInsets
        val systemInsets = impl.getInsets(519)
        val gestureInsets = impl.getInsets(32)
        val behavior = holder.behavior as SheetBehavior
        val top = systemInsets.top
        val right = systemInsets.right
        val left = systemInsets.left
        behavior.w = top
        // In right-to-left layout, the captured end padding goes on the left side and the start
        // padding goes on the right.
        val isRtl = view.layoutDirection == 1
        var paddingBottom = view.paddingBottom
        val paddingLeft = view.paddingLeft
        val paddingRight = view.paddingRight
        val paddingBottomInsets = behavior.o
        // When paddingBottomInsets is set, the bottom inset is stored on the behavior and the
        // bottom padding becomes that inset plus the captured bottom; for example, an inset of 48
        // and a captured bottom of 8 give 56.
        if (paddingBottomInsets) {
            behavior.v = windowInsets.systemWindowInsetBottom
            paddingBottom = behavior.v + bottom
        }
        // Each side is replaced only when its flag on the behavior is set; otherwise the view
        // keeps its current left or right padding.
        val newLeft = if (behavior.p) (if (isRtl) end else start) + left else paddingLeft
        val newRight = if (behavior.q) (if (!isRtl) end else start) + right else paddingRight
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var changed = false
        // Each margin is compared before it is written, and changed records whether any margin
        // actually moved.
        if (behavior.s && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left
            changed = true
        }
        if (behavior.t && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right
            changed = true
        }
        if (behavior.u) {
            val topMargin = layoutParams.topMargin
            val insetTop = systemInsets.top
            if (topMargin != insetTop) {
                layoutParams.topMargin = insetTop
                changed = true
            }
        }
        // The layout params are reassigned only when a margin changed, which avoids requesting a
        // layout pass when nothing differs.
        if (changed) {
            view.layoutParams = layoutParams
        }
        // The top padding is carried over unchanged; only the left, right and bottom padding take
        // part in the inset handling.
        view.setPadding(newLeft, view.paddingTop, newRight, paddingBottom)
        val applyGestureInsets = holder.applyGestureInsets
        if (applyGestureInsets) {
            behavior.m_2 = gestureInsets.bottom
        }
        // The behavior's follow-up call runs only when bottom padding or gesture insets were
        // applied. In every path the insets are returned as received, not consumed.
        if (!paddingBottomInsets && !applyGestureInsets) {
            return windowInsets
        }
        behavior.O()
        return windowInsets
    }

    /**
     * For kind 3, equality is checked against an androidx Pair, not another TaggedWrapper. Both
     * strings must match by reference or by equals, so null matches only null.
     */
    override fun equals(other: Any?): Boolean {
        when (kind) {
            3 -> {
                var result = false
                if (other is androidx.core.util.Pair<*, *>) {
                    val first = other.first
                    val ownFirst = primary as String?
                    if (first === ownFirst || first != null && first == ownFirst) {
                        val second = other.second
                        val ownSecond = secondary as String?
                        if (second === ownSecond || second != null && second == ownSecond) {
                            result = true
                        }
                    }
                }
                return result
            }
            else -> return super.equals(other)
        }
    }

    /**
     * A failed task is returned as is, and so is a successful one whose Bundle is null or lacks
     * the "google.messenger" key. Only when that key is present is the stored data sent again
     * through the client, and the resulting task is chained on the messaging executor.
     */
    override fun then(task: Task<Any?>): Any? {
        val client = primary as RpcClient
        val data = secondary as Bundle
        if (!task.isSuccessful) {
            return task
        }
        val result: BaseBundle? = task.result as Bundle?
        return if (result != null && result.containsKey("google.messenger")) {
            client.send(data).continueWithTask(MessagingExecutors.executor, RpcContinuations.continuation)
        } else {
            task
        }
    }

    /**
     * Kind 0 reads every resource with this name visible to the stored class loader and collects
     * one Properties object per file. Every other kind reads the single asset of that name through
     * the stored context.
     */
    override fun loadDebugMeta(): List<Properties>? {
        when (kind) {
            0 -> {
                val logger = primary as ILogger
                val list = ArrayList<Properties>()
                try {
                    val resources: Enumeration<URL> =
                        (secondary as ClassLoader).getResources("sentry-debug-meta.properties")
                    while (resources.hasMoreElements()) {
                        val url = resources.nextElement()
                        // Only a RuntimeException from a bad file is caught here, so that file is
                        // skipped and the loop goes on. An IOException instead reaches the outer
                        // catch, which ends the loop but keeps the files already loaded.
                        try {
                            url.openStream().use { stream ->
                                val properties = Properties()
                                properties.load(stream)
                                list.add(properties)
                                logger.log(SentryLevel.INFO, "Debug Meta Data Properties loaded from %s", url)
                            }
                        } catch (e: RuntimeException) {
                            logger.log(SentryLevel.ERROR, e, "%s file is malformed.", url)
                        }
                    }
                } catch (e: IOException) {
                    logger.log(SentryLevel.ERROR, e, "Failed to load %s", "sentry-debug-meta.properties")
                }
                // An empty result is reported as null rather than an empty list, so callers test
                // for null only.
                if (list.isEmpty()) {
                    logger.log(SentryLevel.INFO, "No %s file was found.", "sentry-debug-meta.properties")
                    return null
                }
                return list
            }
            else -> {
                val logger = primary as ILogger
                val assets: AssetManager = (secondary as Context).assets
                try {
                    BufferedInputStream(assets.open("sentry-debug-meta.properties")).use { stream ->
                        val properties = Properties()
                        properties.load(stream)
                        // Returning from inside use closes the stream first; the result is a
                        // one-element list.
                        return Collections.singletonList(properties)
                    }
                } catch (e: FileNotFoundException) {
                    logger.log(SentryLevel.INFO, "%s file was not found.", "sentry-debug-meta.properties")
                } catch (e: IOException) {
                    logger.log(SentryLevel.ERROR, "Error getting Proguard UUIDs.", e)
                } catch (e: RuntimeException) {
                    logger.log(SentryLevel.ERROR, e, "%s file is malformed.", "sentry-debug-meta.properties")
                }
                // All three failure cases (missing file, read error, malformed content) are logged
                // at their own level and end with null.
                return null
            }
        }
    }

    /** Adds a `name=value` entry to the description built by [toString]. */
    fun add(value: Any?, name: String) {
        // The builder is sized exactly for "name=text"; for example, name "id" with value 42 gives
        // capacity 2+1+2=5 and the entry "id=42". A null value becomes the text "null".
        val length = name.length
        val text = value.toString()
        val length1 = text.length
        val entry = Joiner.concat(StringBuilder(length + 1 + length1), name, "=", text)
        (primary as ArrayList<String>).add(entry)
    }

    /**
     * For kind 3 it XORs the two string hashes, with null counting as 0. For example, ("a", null)
     * gives 97, and equal pairs get equal hashes, matching equals.
     */
    override fun hashCode(): Int {
        when (kind) {
            3 -> {
                val first = primary as String?
                val firstHash = if (first == null) 0 else first.hashCode()
                val second = secondary as String?
                return firstHash xor (if (second != null) second.hashCode() else 0)
            }
            else -> return super.hashCode()
        }
    }

    @Throws(IOException::class)
    override fun beginObject(): TaggedWrapper {
        val writer = primary as JsonWriter
        writer.beginObject()
        return this
    }

    /**
     * Takes the same lock as close, so it cannot report a state from the middle of a shutdown.
     */
    override fun isClosed(): Boolean {
        (secondary as AutoClosableReentrantLock).acquire().use {
            return (primary as ScheduledExecutorService).isShutdown
        }
    }

    /**
     * A new UriSource is created on every call and opened with the URI unless its state is already
     * ReadyState.
     */
    suspend fun prepareSource(uri: Uri): UriSource {
        val context = secondary as Context
        val source = UriSource(context)
        if (source.state.value !is ReadyState) {
            source.open(uri)
        }
        return source
    }

    /**
     * contains, tokenFor and remove all synchronize on the same object from secondary, so lookups
     * and removals on the TokenStore never run at the same time.
     */
    fun contains(id: WorkGenerationalId): Boolean {
        return synchronized(secondary!!) {
            val delegate = primary as TokenStore
            delegate.runs.containsKey(id)
        }
    }

    override fun beginArray(): TaggedWrapper { (primary as JsonWriter).beginArray(); return this }
    override fun endArray(): TaggedWrapper { (primary as JsonWriter).endArray(); return this }
    override fun jsonValue(value: String?): TaggedWrapper { (primary as JsonWriter).jsonValue(value); return this }
    override fun nullValue(): TaggedWrapper { (primary as JsonWriter).nullValue(); return this }
    /**
     * Unlike the neighbouring writer methods, this one and getIndent return no writer, so they
     * cannot be chained.
     */
    override fun setLenient(lenient: Boolean) = (primary as JsonWriter).setLenient(lenient)
    override fun getIndent(): String? = (primary as JsonWriter).indent

    @Throws(IOException::class)
    override fun endObject(): TaggedWrapper {
        (primary as JsonWriter).endObject()
        return this
    }

    /**
     * The delay is read in milliseconds; the returned Future can be used to cancel the task before
     * it runs.
     */
    override fun schedule(runnable: Runnable, delayMillis: Long): Future<*> {
        return (primary as ScheduledExecutorService).schedule(runnable, delayMillis, TimeUnit.MILLISECONDS)
    }

    /**
     * Reading the lazy value runs its initializer if it has not run yet, so hiding before any show
     * still builds the dialog. A null dialog, or one that is not showing, is left alone.
     */
    fun hideDialog() {
        val dialog = (secondary as Lazy<*>).value as Dialog?
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Returns null without logging when the path is not a readable regular file, such as a missing
     * file or a directory. Only an IOException while reading is logged, through the logger in
     * secondary.
     */
    fun loadProperties(): Properties? {
        val path = primary as String
        try {
            val file = File(path)
            if (file.isFile && file.canRead()) {
                // Closing the buffered wrapper at the end of use also closes the FileInputStream
                // it wraps.
                val properties = BufferedInputStream(FileInputStream(file)).use { stream ->
                    val loaded = Properties()
                    loaded.load(stream)
                    loaded
                }
                return properties
            }
            return null
        } catch (e: IOException) {
            (secondary as ILogger).log(SentryLevel.ERROR, e, "Failed to load Sentry configuration from file: %s", path)
            return null
        }
    }

    /**
     * For kind 2 the failure is passed to the completer, and the default branch only logs. Kind 4
     * first requires a RequestCancelledException: any other error throws IllegalStateException
     * from checkState before the listener is called.
     */
    override fun onFailure(t: Throwable) {
        when (kind) {
            2 -> {
                (primary as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>).setException(t)
                return
            }

            4 -> {
                Preconditions.checkState(
                    t is RequestCancelledException,
                    "Camera surface session should only fail with request cancellation. Instead failed due to:\n"
                            + t
                )
                val listener = primary as Consumer<Any?>
                val surface = secondary as Surface
                // The failure path reports code 1 with the stored surface, while onSuccess reports
                // code 0 for the same surface.
                listener.accept(SurfaceResult(1, surface))
                return
            }

            else -> {
                val target = (primary as OutputConfig).target
                // A cancellation for target 2 is logged only at debug level. Every other failure
                // is logged as a warning that includes the target's name and the error.
                if (target == 2 && t is CancellationException) {
                    Logger.d(
                        "DualSurfaceProcessorNode",
                        "Downstream VideoCapture failed to provide Surface."
                    )
                } else {
                    Logger.w(
                        "DualSurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + Helpers.targetName(target),
                        t
                    )
                }
                return
            }
        }
    }

    /**
     * For kind 2 the completer receives the CameraResult stored in secondary, and the result
     * argument is ignored. Kind 4 reports the stored surface to the listener.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            2 -> {
                (primary as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>).set(secondary as CameraResult)
                return
            }

            4 -> {
                val listener = primary as Consumer<Any?>
                val surface = secondary as Surface
                listener.accept(SurfaceResult(0, surface))
                return
            }

            else -> {
                val output = result as SurfaceOutput
                val processor = (secondary as ProcessorHolder).processor as SurfaceProcessor
                // An output arriving after the processor was released is closed at once instead of
                // being submitted to it.
                if (processor.released.get()) {
                    output.close()
                } else {
                    val task = io.sentry.cache.e(14, processor, output)
                    // Otherwise a task built from the processor and output is submitted, together
                    // with a second runnable built from the output.
                    processor.submit(task, androidx.activity.n_2(26, output))
                }
                return
            }
        }
    }

    /**
     * Writes an object member name, which in this JSON writer must come before the member's value
     * inside an object.
     */
    override fun name(name: String): TaggedWrapper {
        val writer = primary as JsonWriter
        if (name == null) {
            throw NullPointerException("name == null")
        }
        writer.name(name)
        return this
    }

    suspend fun runWithSource(uri: Uri, name: String): Any? {
        // The source is prepared before the context is checked, so it is opened even when the
        // context is then rejected.
        val source = prepareSource(uri)
        val baseContext = primary as CoroutineContext
        var context: CoroutineContext = baseContext
        // A context carrying a Job is refused with IllegalStateException. One without a dispatcher
        // gets Dispatchers.IO added; for example, EmptyCoroutineContext runs the work on IO, while
        // a context that already names a dispatcher is kept as is.
        if (baseContext[Job] != null) {
            throw IllegalStateException("coroutineContext may not contain a Job")
        }
        if (baseContext[ContinuationInterceptor] == null) {
            context = baseContext + Dispatchers.IO
        }
        // The work is a prebuilt suspend block over the prepared source.
        val work = UriWork(this, uri, name, source, null)
        return withContext(context, work as suspend CoroutineScope.() -> Any?)
    }

    fun tokenFor(id: WorkGenerationalId): StartStopToken? {
        return synchronized(secondary!!) {
            (primary as TokenStore).tokenFor(id)
        }
    }

    /**
     * Null and empty both end up as an empty indent; any non-empty string is passed on, so "  "
     * gives a two-space indent.
     */
    override fun setIndent(indent: String?) {
        val writer = primary as JsonWriter
        if (indent != null) {
            if (indent.length != 0) {
                writer.setIndent(indent)
                return
            }
        }
        writer.setIndent("")
    }

    override fun submit(runnable: Runnable): Future<*> {
        return (primary as ScheduledExecutorService).submit(runnable)
    }

    override fun <T> submit(callable: Callable<T>): Future<T> = (primary as ScheduledExecutorService).submit(callable)

    /** show and hide under the names the screens call them (t, n). */
    fun t() = showDialog()

    fun n() = hideDialog()

    /**
     * Shows the dialog only when it exists and is not already showing, so calling it twice does
     * not show it twice. The lazy value is built on first access.
     */
    fun showDialog() {
        val dialog = (secondary as Lazy<*>).value as Dialog?
        if (dialog != null && !dialog.isShowing) {
            dialog.show()
        }
    }

    override fun toString(): String {
        when (kind) {
            // Prints both strings separated by a space, so the pair ("a", null) gives "Pair{a
            // null}".
            3 -> return "Pair{" + (primary as String?) + " " + (secondary as String?) + "}"
            // Lists the nine strengths of the variable followed by the variable itself, for
            // example "[ 0.0 0.0 ... ] x". A null variable gives "[ ] null".
            22 -> {
                val variable = primary as SolverVariable?
                var text = "[ "
                if (variable != null) {
                    for (index in 0 until 9) {
                        text = StringBuilders.from(text)
                            .append((primary as SolverVariable).strengths[index])
                            .append(" ")
                            .toString()
                    }
                }
                return text + "] " + (primary as SolverVariable?)
            }
            // Prints the simple class name of secondary, then the entries from add joined by ", ";
            // for example, Foo with entries a=1 and b=2 gives "Foo{a=1, b=2}".
            27 -> {
                val builder = StringBuilder(100)
                builder.append(secondary!!.javaClass.simpleName)
                builder.append('{')
                val entries = primary as ArrayList<*>
                val size = entries.size
                for (index in 0 until size) {
                    builder.append(entries[index] as String)
                    if (index < size - 1) {
                        builder.append(", ")
                    }
                }
                return builder.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    fun remove(id: WorkGenerationalId): StartStopToken? {
        return synchronized(secondary!!) {
            (primary as TokenStore).remove(id)
        }
    }

    @Throws(IOException::class)
    override fun value(value: Double): TaggedWrapper {
        val writer = primary as JsonWriter
        writer.value(value)
        return this
    }

    @Throws(IOException::class)
    override fun value(value: Long): TaggedWrapper {
        val writer = primary as JsonWriter
        writer.value(value)
        return this
    }

    /**
     * Hands the value, this writer and the logger to the MultiTypeWrapper in secondary, which
     * decides how to write it.
     */
    @Throws(IOException::class)
    override fun value(logger: ILogger, value: Any?): TaggedWrapper {
        (secondary as MultiTypeWrapper).writeValue(this, logger, value)
        return this
    }

    @Throws(IOException::class)
    override fun value(value: Boolean?): TaggedWrapper {
        val writer = primary as JsonWriter
        if (value == null) {
            writer.nullValue()
            return this
        }
        writer.value(value)
        return this
    }

    /**
     * A null number is written as JSON null; any other Number is passed to the writer as is.
     */
    @Throws(IOException::class)
    override fun value(number: Number?): TaggedWrapper {
        val writer = primary as JsonWriter
        if (number == null) {
            writer.nullValue()
            return this
        }
        writer.value(number)
        return this
    }

    /**
     * General form: first goes to primary and second goes to secondary.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        primary = first
        secondary = second
    }

    /**
     * Leaves both fields null; the boolean is not used.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    /**
     * Takes its arguments in the opposite order from the three-argument constructor, yet still
     * stores first in primary and second in secondary.
     */
    constructor(second: Any?, first: Any?, kind: Int, unused: Boolean) {
        this.kind = kind
        primary = first
        secondary = second
    }

    /**
     * Kind 27 starts with an empty entry list that add fills and toString prints, next to the
     * object whose class name heads that output.
     */
    constructor(target: Any?) {
        kind = 27
        secondary = target
        primary = ArrayList<String>()
    }

    /**
     * Kind 15 stores the name and handler; options is not kept.
     */
    constructor(name: String, handler: ValueHandler, options: Options) {
        kind = 15
        secondary = name
        primary = handler
    }

    /**
     * The context is held through a WeakReference, so this holder does not keep it alive. The lazy
     * value uses Kotlin's default synchronized mode.
     */
    constructor(context: Context) {
        kind = 1
        primary = WeakReference(context)
        secondary = lazy(DispatchingAction(0, this))
    }

    /**
     * Kind 16 wraps the Writer in a JsonWriter and keeps a MultiTypeWrapper with the given depth
     * for value(logger, value).
     */
    constructor(writer: Writer, maxDepth: Int) {
        kind = 16
        primary = JsonWriter(writer)
        secondary = MultiTypeWrapper(maxDepth)
    }

    /**
     * Kind 0 takes the class loader of this class, passed through ClassLoaderUtils, as the one
     * searched by loadDebugMeta.
     */
    constructor(logger: ILogger) {
        kind = 0
        val classLoader = TaggedWrapper::class.java.classLoader
        primary = logger
        secondary = ClassLoaderUtils.classLoaderOrDefault(classLoader)
    }

    constructor(context: Context, logger: ILogger) {
        kind = 20
        // Touches the static field so its class is initialized first.
        b0_2.a
        val applicationContext = context.applicationContext
        // The application context is preferred; the given context is used only when that is null.
        secondary = applicationContext ?: context
        primary = logger
    }

    constructor(header: SentryEnvelopeHeader, items: List<*>) {
        kind = 18
        // Both arguments are checked, and a null one throws NullPointerException with the given
        // message before anything is stored.
        Preconditions.checkNotNull(header, "SentryEnvelopeHeader is required.")
        primary = header
        Preconditions.checkNotNull(items, "SentryEnvelope items are required.")
        secondary = items
    }

    /**
     * Builds an envelope header with a null third argument and a one-item list holding the given
     * item.
     */
    constructor(eventId: SentryId, sdkVersion: SdkVersion?, item: SentryEnvelopeItem) {
        kind = 18
        primary = SentryEnvelopeHeader(eventId, sdkVersion, null)
        val items = ArrayList<SentryEnvelopeItem>(1)
        items.add(item)
        secondary = items
    }

    /**
     * Kind 19 gets a single-thread scheduled executor and its lock, and kind 24 gets the two
     * synchronized weak maps that notifyFailure reads. Kind 28 gets a SparseIntArray and the
     * shared GoogleApiAvailability instance. Any other kind gets LiveData and the plain HashMap
     * that addObserver and removeObserver lock on.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            19 -> {
                val service = Executors.newSingleThreadScheduledExecutor(io.sentry.h0_2(1))
                secondary = AutoClosableReentrantLock()
                primary = service
            }
            24 -> {
                primary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                secondary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }
            28 -> {
                val checker = GoogleApiAvailability.getInstance()
                primary = SparseIntArray()
                secondary = checker
            }
            else -> {
                primary = MutableLiveData<Any?>()
                secondary = HashMap<Any?, Any?>()
            }
        }
    }

    constructor(view: View) {
        kind = 5
        primary = view
        // This lazy value is created in LazyThreadSafetyMode.NONE, so it must only be reached from
        // one thread.
        secondary = lazy(LazyThreadSafetyMode.NONE, MultiCaseLambda(0, this))
    }

    /**
     * Kind 13 keeps the coroutine context that runWithSource checks and the application context
     * that prepareSource hands to UriSource.
     */
    constructor(application: Application, coroutineContext: CoroutineContext) {
        kind = 13
        primary = coroutineContext
        secondary = application.applicationContext
    }

    constructor(delegate: TokenStore) {
        kind = 26
        primary = delegate
        // A fresh plain object used only as the lock for contains, tokenFor and remove.
        secondary = Any()
    }
}
