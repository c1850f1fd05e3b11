/*
 * Dispatches on the integer d to one of many callback interfaces, with e holding the object that
 * the chosen branch casts and works on, so each d must be paired with an e of the type that branch
 * expects or the cast throws ClassCastException. Most methods forward to e in one call, and
 * methods implemented for several callers pick their branch by d. The longer paths build a
 * file-backed breadcrumbs queue for the scope cache, decide when a transaction finishes after a
 * child span ends, publish replay screen-name changes, and POST a gzipped JSON batch before
 * turning the HTTP reply into a status, a redirect URL and a next-request delay.
 */
package androidx.camera.lifecycle

import android.util.Log
import android.view.View

import androidx.concurrent.futures.k_2
import androidx.concurrent.futures.l

import ai.digitap.faceclient.ui.b_2
import app.dispatch.TaggedDelegate
import arch.Transform
import backend.TransportBackend
import core.CameraRequest
import core.CameraRequestListener
import core.CoreUtils
import core.ImageQueue
import coroutines.DeferredValue
import coroutines.JobHandle
import futures.AsyncTransform
import graphics.InsetValues
import image.ImageAvailableListener
import image.ImageSource
import lambdas.IndexedLambda
import processing.OutputSurface
import processing.SettableResult
import tasks.SuccessListener
import tasks.TaskChain
import tasks.TaskContinuation
import transport.BatchRequest
import transport.LogResponse
import ui.InsetsConsumer
import util.Support
import view.BinderRequest
import view.InsetsState

import com.teldatec.utils.LocationResultHandler

import io.sentry.android.replay.capture.h_2
import io.sentry.android.replay.capture.p_2
import io.sentry.android.replay.s_2
import io.sentry.cache.tape.i_2
import io.sentry.k3_2
import io.sentry.p3_2
import io.sentry.s5_2
import io.sentry.u4_2
import io.sentry.v5_2
import io.sentry.w0_2
import io.sentry.x5_2

import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.encoders.EncodingException
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import kotlin.text.StringsKt

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

class d_2(@JvmField val d : Int, @JvmField val e : Any) : Transform,
    AsyncTransform, CameraRequestListener, ImageAvailableListener, Deferred.DeferredHandler<Any>, TaskContinuation, ObjectConstructor<Any>, SuccessListener,
    BinderRequest, x5_2, p3_2, io.sentry.util.d_2, k3_2,
    EventListener.Factory, l {
    /**
     * The incoming result is ignored; a freshly built b_2(28) is passed to B on e, which must be a
     * w0_2.
     */
    override fun a(result: b_2) {
        (e as w0_2).B(b_2(28))
    }

    /**
     * e must be an f_2; its invoke result is cast to ListenableFuture<Void>, which holds for the d
     * == 0 branch of f_2 because that branch returns the CameraRuntime init future.
     */
    override fun apply(input: Any?): ListenableFuture<Void> {
        val function = e as f_2
        return function.invoke(input) as ListenableFuture<Void>
    }

    /**
     * With d == 21 this returns the serializer of e's d; any other d builds the breadcrumbs queue
     * for a scope cache stored under ".scope-cache" in the options' cache directory.
     */
    override fun b(): Any {
        if(d == 21){
            return (e as io.sentry.cache.b_2).d.serializer
        }else{
            val scopeCache = e as io.sentry.cache.f_2
            val options = scopeCache.a
            val cacheDir = io.sentry.cache.a_2.b(options, ".scope-cache")
            val queue: io.sentry.cache.tape.f_2
            // Without a cache directory nothing can be written to disk, so an INFO line is logged
            // and a tape b_2 queue is returned instead of a file-backed one.
            if (cacheDir == null) {
                options.logger.k(u4_2.INFO, "Cache dir is not set, cannot store in scope cache")
                queue = io.sentry.cache.tape.b_2()
            } else {
                val breadcrumbsFile = File(cacheDir, "breadcrumbs.json")
                // a queue file that cannot be opened is deleted and opened once more
                val queueFile: i_2 = try {
                    val maxBreadcrumbs = options.maxBreadcrumbs
                    val randomAccessFile = i_2.Y(breadcrumbsFile)
                    // If the i_2 constructor throws, the random-access file opened just before is
                    // closed before rethrowing, so the handle does not leak when the outer catch
                    // retries.
                    try {
                        i_2(breadcrumbsFile, randomAccessFile, maxBreadcrumbs)
                    } catch (t: Throwable) {
                        randomAccessFile.close()
                        throw t
                    }
                } catch (ex: IOException) {
                    // The retry deletes breadcrumbs.json first so a damaged file is replaced; a
                    // second IOException logs an ERROR and returns a tape b_2 queue straight away,
                    // skipping the converter.
                    try {
                        breadcrumbsFile.delete()
                        val maxBreadcrumbs = options.maxBreadcrumbs
                        val randomAccessFile = i_2.Y(breadcrumbsFile)
                        try {
                            i_2(breadcrumbsFile, randomAccessFile, maxBreadcrumbs)
                        } catch (t: Throwable) {
                            randomAccessFile.close()
                            throw t
                        }
                    } catch (retryException: IOException) {
                        options.logger.e(u4_2.ERROR, "Failed to create breadcrumbs queue", retryException)
                        return io.sentry.cache.tape.b_2()
                    }
                }
                // The file queue is wrapped in a tape e queue with an IndexedLambda(20,
                // scopeCache) converter; only this path yields a queue backed by breadcrumbs.json.
                val converter = IndexedLambda(20, scopeCache)
                queue = io.sentry.cache.tape.e(queueFile, converter)
            }
            return queue
        }
    }

    /**
     * Called when a child span finishes: e must be an s5_2 transaction, and its q listener, when
     * set, is told first.
     */
    override fun c(span: v5_2) {
        val transaction = e as s5_2
        val q = transaction.q
        if (q != null) {
            q.b(span)
        }
        val f = transaction.f
        val r = transaction.r
        // When r.g is set the transaction finishes through t(), but if r.f is also set it waits
        // until every child in c has g set or a non-null b. For example, children [g=true] and
        // [g=false, b=null] make the loop return on the second child without calling t().
        if (r.g != null) {
            if (r.f) {
                val iterator = transaction.c.listIterator()
                while (iterator.hasNext()) {
                    val child = iterator.next() as v5_2
                    if (!child.g && child.b == null) {
                        return
                    }
                }
            }
            transaction.t()
            return
        }
        // Only reached when r.g is null; y runs with f.b only when f.a is true, otherwise nothing
        // happens.
        if (f.a) {
            transaction.y(f.b, null)
        }
    }

    /**
     * d == 10 builds an instance through the Constructor held in e; any other d treats e as a
     * Class.
     */
    override fun construct(): Any {
        if(d == 10){
            return ConstructorConstructor.s(e as Constructor<*>)
        }else{
            return ConstructorConstructor.e(e as Class<*>)
        }
    }

    /**
     * Called once per okhttp Call; Util.a receives the same EventListener in e each time along
     * with that call.
     */
    override fun create(call: Call): EventListener {
        return Util.a(e as EventListener, call)
    }

    override fun onRequest(request: CameraRequest) {
        (e as TaggedDelegate).onRequest(request)
    }

    /**
     * Reads the insets for type mask 8 from the wrapped impl, hands their four edges to the
     * consumer as InsetValues, and returns the insets unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: InsetsState): InsetsState {
        val consumer = e as InsetsConsumer
        val typeInsets = insets.impl.getInsets(8)
        val values = InsetValues.of(typeInsets.left, typeInsets.top, typeInsets.right, typeInsets.bottom)
        consumer.setInsets(values)
        return insets
    }

    /**
     * d selects the continuation: 6 for the session reporting coordinator, 7 for the
     * CountDownLatch, 8 for a Runnable on CrashlyticsWorker, and any other value for a TaskChain.
     */
    override fun then(task: Task<*>): Any? {
        if(d == 6){
            return SessionReportingCoordinator.b(e as SessionReportingCoordinator, task)
        }else if(d == 7){
            return Utils.a(e as CountDownLatch, task)
        }else if(d == 8){
            return CrashlyticsWorker.d(e as Runnable, task)
        }else{
            return CrashlyticsWorker.e(e as TaskChain, task)
        }
    }

    override fun onImageAvailable(reader: ImageSource) {
        // With d == 3 the image count is raised under the queue's lock before readImage runs, so
        // the update is serialized with any other code that holds queue.lock.
        if(d == 3){
            val queue = e as ImageQueue
            synchronized(queue.lock) {
                queue.imageCount++
            }
            queue.readImage(reader)
        }else{
            // Other d values treat any image on the reader as unwanted: it is acquired, logged as
            // a warning and closed; an IllegalStateException from the reader is swallowed.
            try {
                val image = reader.acquireImage()
                if (image != null) {
                    io.sentry.config.a_2.e()
                    Support.logWarning("CaptureNode",
                        "Discarding ImageProxy which was inadvertently acquired: " + image)
                    image.close()
                }
            } catch (ex: IllegalStateException) {
                // ignored
            }
        }
    }

    override fun h(scope: w0_2) {

        // d == 18 hands a c_2(13, handler, scope) to M on the scope; d == 19 and other values pass
        // the replay strategy's i() value to the scope's g.
        if(d == 18){
            val handler = e as io.sentry.android.core.internal.gestures.f_2
            scope.M(c_2(13, handler, scope))
        }else if(d == 19){
            val strategy: io.sentry.android.replay.capture.d_2 = e as h_2
            scope.g(strategy.i())
        }else{
            val strategy: io.sentry.android.replay.capture.d_2 = e as p_2
            scope.g(strategy.i())
            // Only the p_2 strategy tracks the screen shown in the scope.
            val screen = scope.L()
            val screenName = if (screen != null) StringsKt.P(screen, screen) else null
            val screenDelegate = strategy.l
            // getAndSet swaps in the new name atomically and returns the one it replaced, so two
            // callers cannot both see the same previous value.
            val previous = screenDelegate.b.getAndSet(screenName)
            // the change is only published when the screen name differs
            if (previous != screenName) {
                val change = io.sentry.android.replay.capture.b_2(previous, screenName, screenDelegate.d, 4)
                val owner = screenDelegate.c
                val options = owner.a
                // When the thread checker's c() reports true, the change runs on the owner's
                // background executor; otherwise it runs inline, and any Throwable is logged as an
                // ERROR instead of reaching the scope callback.
                if (options.threadChecker.c()) {
                    CoreUtils.runInBackground(io.sentry.android.replay.capture.d_2.g(owner), options,
                        "CaptureStrategy.runInBackground", androidx.databinding.e(22, change))
                } else {
                    try {
                        change.invoke()
                    } catch (t: Throwable) {
                        options.logger.e(u4_2.ERROR, "Failed to execute task CaptureStrategy.runInBackground", t)
                    }
                }
            }
        }

    }

    /**
     * d == 4 passes the provider to the native-component deferred proxy; any other d passes it to
     * the remote-config deferred proxy with e as the listener.
     */
    override fun handle(provider: Provider<Any>) {
        if(d == 4){
            CrashlyticsNativeComponentDeferredProxy.b(e as CrashlyticsNativeComponentDeferredProxy, provider)
        }else{
            RemoteConfigDeferredProxy.a(e as CrashlyticsRemoteConfigListener, provider)
        }

    }

    /**
     * Sends one batch and returns a triple of status code, redirect URL and next-request delay;
     * transport failures become a 500 or 400 code instead of an exception, while an IOException
     * after the body is written still propagates.
     */
    @Throws(IOException::class)
    fun i(request: io.sentry.android.sqlite.a_2): com.google.crypto.tink.shaded.protobuf.d_2 {
        val backend = e as TransportBackend
        val url = request.i as URL
        val requestTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(requestTag, 4)) {
            Log.i(requestTag, String.format("Making request to: %s", url))
        }
        val connection = url.openConnection() as HttpURLConnection
        // Connects within 30000 ms; the read timeout comes from the backend.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        // Redirects are not followed here, so a 301, 302 or 307 comes back to the caller with its
        // Location instead of being followed inside this call.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is only sent when the request carries a non-null key in e.
        val apiKey = request.e as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The backend encoder writes the BatchRequest as JSON through a gzip stream, matching
            // the Content-Encoding header set above; closing the gzip stream before the connection
            // stream lets it finish the compressed data first.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    backend.encoder.encode(request.v as BatchRequest, BufferedWriter(OutputStreamWriter(stream)))
                }
            }
        } catch (ex: ConnectException) {
            CoreUtils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", ex)
            return com.google.crypto.tink.shaded.protobuf.d_2(500, null, 0L)
        } catch (ex: UnknownHostException) {
            CoreUtils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", ex)
            return com.google.crypto.tink.shaded.protobuf.d_2(500, null, 0L)
        } catch (ex: EncodingException) {
            CoreUtils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", ex)
            return com.google.crypto.tink.shaded.protobuf.d_2(400, null, 0L)
        } catch (ex: IOException) {
            CoreUtils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", ex)
            return com.google.crypto.tink.shaded.protobuf.d_2(400, null, 0L)
        }
        // Reading responseCode waits for the server's reply to the body just written.
        val responseCode = connection.responseCode
        val statusTag = "TRuntime." + "CctTransportBackend"
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        CoreUtils.log("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        CoreUtils.log("CctTransportBackend", "Content-Encoding: %s",
            connection.getHeaderField("Content-Encoding"))
        // Any code other than a redirect or 200 is returned at once with no body read; for example
        // a 503 gives (503, null, 0).
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return com.google.crypto.tink.shaded.protobuf.d_2(responseCode, null, 0L)
            }
            connection.inputStream.use { inputStream ->
                val responseStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(inputStream)
                } else {
                    inputStream
                }
                responseStream.use { stream ->
                    val nextRequestMillis = LogResponse.parse(BufferedReader(InputStreamReader(stream))).nextRequestMillis
                    return com.google.crypto.tink.shaded.protobuf.d_2(responseCode, null, nextRequestMillis)
                }
            }
        }
        // For redirects the Location header becomes the URL in the result and the delay stays
        // zero.
        val location = connection.getHeaderField("Location")
        return com.google.crypto.tink.shaded.protobuf.d_2(responseCode, URL(location), 0L)
    }

    /**
     * Both branches pass the result to e as a LocationResultHandler.
     */
    override fun onSuccess(result: Any?) {
        if (d == 12){
            (e as LocationResultHandler).invoke(result)
        }else{
            (e as LocationResultHandler).invoke(result)
        }
    }
    /**
     * The completer is stored or wired to a completion callback so it can be settled later, and
     * the returned string serves as a label for the future.
     */
    override fun v(completer: k_2<*>): Any? {
        if (d == 25){
            val result = e as SettableResult
            result.completer = completer
            return "SettableFuture hashCode: " + result.hashCode()
        }else if(d == 26){
            (e as OutputSurface).closeCompleter = completer
            return "SurfaceOutputImpl close future complete"
        }else{
            val deferred: JobHandle = e as DeferredValue
            // Registers s_2(5, completer, deferred) so the completer is settled once the deferred
            // job completes.
            deferred.onCompletion(s_2(5, completer, deferred))
            return "Deferred.asListenableFuture"
        }
    }
    /**
     * e must be an e lambda; its result is cast to g_2, which its d == 0 branch returns.
     */
    override fun apply_2(input: Any?): Any {
        val initLambda = e as e
        return initLambda.invoke(input) as g_2
    }
}
