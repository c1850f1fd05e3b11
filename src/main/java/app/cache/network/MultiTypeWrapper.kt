/*
 * Adapts a single wrapped target object to many unrelated interfaces: kind records which role the
 * instance plays, and most methods cast target to the type that role needs, so calling a method
 * meant for another kind fails at that cast. One group of methods maps URLs to file names in an
 * app cache directory, finds finished files there and writes new downloads under temporary names.
 * Another group writes values as JSON through a recursive loop of writeValue, writeCollection and
 * writeMap. Kind 18 keeps resources in a concurrent map that getOrCreate fills and closeAll
 * releases.
 */
package app.cache.network

import android.content.ClipData
import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.ContentInfo
import android.view.Surface

import androidx.concurrent.futures.CallbackToFutureAdapter

import camera.CloseableProxy
import camera.ImageProxy
import camera.SettableImageProxy

import com.teldatec.utils.DataStoreHolder

import capture.CaptureComponent
import capture.ImageAvailableListener
import capture.ImageReaderProxy
import capture.MultiStateSuspendLambda
import capture.SurfaceHolderProvider
import capture.TagBundle

import compat.ContentCompat

import app.media.ImageInfoData
import app.media.NetworkCallback
import app.media.NetworkClient

import nodes.NodeInfo
import nodes.ParamsRecord

import futures.FlagsRecord
import futures.FutureCallback
import futures.FutureChain

import offsets.FixedPosition
import offsets.OffsetSource
import offsets.Position
import offsets.ShiftedPosition

import io.sentry.ILogger
import io.sentry.IScopes
import io.sentry.JsonSerializable
import io.sentry.OutboxSender
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.transport.q_2
import io.sentry.u3_2
import io.sentry.v3_2

import app.lifecycle.ServiceRequest
import app.lifecycle.SearchViewModel

import state.SharedState

import listeners.MultiPurposeWrapper

import com.airbnb.lottie.network.FileExtension

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.URI
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerArray

import storage.AppContextHolder
import storage.StreamFactory

import tasks.PendingTask

import observers.LiveDataConsumer
import observers.StreamObserver

import support.BackPressedCallbacks

import text.BundleUtils

import formatting.BundleBuilder

import util.pool.LogUtils

import app.pdf.ui.ReaderSession

import consumers.ValueConsumer

import holders.ResourceHolder

import tracking.RequestDispatcher
import tracking.SessionOwner

class MultiTypeWrapper(val kind: Int, var target: Any?) :
    SearchViewModel, ImageReaderProxy, FutureCallback, SurfaceHolderProvider, CaptureComponent, ContentCompat,
    NetworkCallback, CallbackToFutureAdapter.Resolver<Any?>, v3_2, StreamObserver, LiveDataConsumer {

    /**
     * The list is copied into a new ArrayList, so later changes to the caller's list do not reach
     * this wrapper; a null list becomes an empty one.
     */
    constructor(list: List<Any?>?) : this(23, ArrayList(list ?: ArrayList<Any?>(0)))
    constructor(requestLimit: Int) : this(21, MultiPurposeWrapper(requestLimit))
    /**
     * The Byte parameter only makes this signature distinct. target is chosen after the primary
     * constructor has run, so ParamsRecord can be given this instance. Kinds without a branch
     * leave target null.
     */
    constructor(unused: Byte, kind: Int) : this(kind, null) {
        target = when (kind) {
            15 -> ParamsRecord(this)
            18 -> ConcurrentHashMap<Any?, Any?>()
            24 -> Handler(Looper.getMainLooper())
            25 -> q_2()
            27 -> SharedState()
            else -> null
        }
    }
    constructor(info: ContentInfo) : this(11, info)

    private fun ignoreError(throwable: Throwable) { }

    override fun getFlags(): Int = (target as ContentInfo).flags
    override fun getContentInfo(): ContentInfo = target as ContentInfo
    override fun getSource(): Int = (target as ContentInfo).source
    override fun getFormat(): Int = (target as ReaderSession).getFormat()
    /**
     * The session's image is rewrapped by wrapImage, which also turns a null image into null.
     */
    override fun getImage(): ImageProxy? = wrapImage((target as ReaderSession).getImage())

    override fun getWidth(): Int = (target as ReaderSession).getWidth()
    override fun close() = (target as ReaderSession).close()
    override fun getHeight(): Int = (target as ReaderSession).getHeight()
    override fun getSurface(): Surface? = (target as ReaderSession).getSurface()
    override fun getClip(): ClipData? = (target as ContentInfo).clip
    /**
     * The listener is wrapped so that it is called with this wrapper and not with the underlying
     * session.
     */
    override fun addListener(listener: ImageAvailableListener, executor: Executor) {
        (target as ReaderSession).addListener(ImageAvailableListener { listener.onImageAvailable(this) }, executor)
    }
    override fun getImageInfo(): ImageProxy? = wrapImage((target as ReaderSession).getImageInfo())
    override fun getRotation(): Int = (target as ReaderSession).getRotation()

    override fun getSurfaceHolder(): MultiStateSuspendLambda = target as MultiStateSuspendLambda

    override fun onError(throwable: Throwable) = LogUtils.log("ObserverToConsumerAdapter", "Unexpected error in Observable", throwable)

    /**
     * Only kind 5 acts on failure, by closing its proxy; other kinds ignore the error.
     */
    override fun onFailure(th: Throwable) { if (kind == 5) (target as CloseableProxy).close() }
    /**
     * For kind 5 a success does nothing beyond the cast; every other kind runs its PendingTask
     * once the result arrives.
     */
    override fun onSuccess(result: Any?) {
        if (kind == 5)
            result as Void?
        else {
            result as Void?
            (target as PendingTask).run()
        }
    }

    override fun stop() = (target as ReaderSession).stop()

    fun log_event(event: Int, action: Int, bundle: Bundle?): Boolean = false

    /**
     * The active flag is cleared and the pending request is read under the session's lock; the
     * dispatch then happens outside the lock, and only when a request was present.
     */
    override fun onData(data: Any?) {
        data as DataStoreHolder
        val tracker = (target as SessionOwner).session
        val location = synchronized(tracker) {
            tracker.active = false
            (tracker.holder as androidx.emoji2.text.f_2).c as ServiceRequest?
        }
        if (location != null)
            (tracker.dispatcher as RequestDispatcher).dispatch(location, 2441)
    }

    override fun onNext(value: Any?) {
        (target as ValueConsumer).accept(value)
    }

    /**
     * Both arguments must be non-null. A sender is built only when the outbox path is set and
     * v3_2.D accepts it; otherwise an error is logged and null is returned.
     */
    override fun s(iScopes: IScopes?, sentryOptions: SentryOptions): u3_2? {
        BackPressedCallbacks.checkNotNull(iScopes, "Scopes are required")
        BackPressedCallbacks.checkNotNull(sentryOptions, "SentryOptions is required")
        val path = (target as io.sentry.android.core.l).d.outboxPath
        return if (path != null && v3_2.D(sentryOptions.logger, path)) {
            // The sender takes its envelope reader, serializer, logger, flush timeout and queue
            // size from the same options.
            val outboxSender = OutboxSender(
                iScopes, sentryOptions.envelopeReader, sentryOptions.serializer, sentryOptions.logger,
                sentryOptions.flushTimeoutMillis, sentryOptions.maxQueueSize
            )
            val logger = sentryOptions.logger
            u3_2(logger, path, outboxSender, File(path))
        } else {
            sentryOptions.logger.log(
                SentryLevel.ERROR, "No outbox dir path is defined in options."
            )
            null
        }
    }

    /**
     * Only kind 11 shows its content; every other kind falls back to the default object string.
     */
    override fun toString(): String = if (kind == 11) "ContentInfoCompat{${target as ContentInfo}}" else super.toString()

    /**
     * The returned string is the debug tag that CallbackToFutureAdapter shows for the future. The
     * completer can be attached only once per target: a second call fails in checkState because
     * the field is already set.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return if (kind == 16) {
            val chain = target as FutureChain
            BackPressedCallbacks.checkState(chain.completer == null, "The result can only set once!")
            chain.completer = completer
            "FutureChain[$chain]"
        }
        else {
            val listFuture = target as FlagsRecord
            BackPressedCallbacks.checkState(listFuture.completer == null, "The result can only set once!")
            listFuture.completer = completer
            "ListFuture[$this]"
        }
    }

    override fun reportFailure(
        str: String?,
        int: Int,
        throwable: Throwable?,
        bArr: ByteArray?,
        map: Map<*, *>?
    ) = (target as NetworkClient).onResponse(str, int, throwable, bArr, map)

    /**
     * Fixed positions are returned unchanged. Any other position is wrapped with the negated
     * source offset, so an offset of 5 gives ShiftedPosition(-5, position).
     */
    fun unaryMinus(position: Position): Position = if (position is FixedPosition)
        position
    else
        ShiftedPosition(-(target as OffsetSource).offset(), position)

    // Releases every cached resource, each by the means its type offers.
    @Throws(Exception::class)
    fun closeAll() {
        // When a value has an unsupported type, the IllegalArgumentException ends the loop, and
        // values after it are not visited.
        for (obj in (target as ConcurrentHashMap<*, *>).values)
            when (obj) {
                is AutoCloseable -> obj.close()
                is ExecutorService -> {
                    // The common pool is skipped, and an executor that has already terminated
                    // needs no shutdown.
                    if (obj === ForkJoinPool.commonPool())
                        continue
                    if (obj.isTerminated)
                        continue
                    obj.shutdown()
                    // i records whether an interrupt arrived. The first interrupt escalates to
                    // shutdownNow, and the loop keeps waiting in one-day steps until the executor
                    // terminates.
                    var i = false
                    while (true) {
                        try {
                            if (obj.awaitTermination(1L, TimeUnit.DAYS))
                                break
                        } catch (e: InterruptedException) {
                            if (!i) {
                                obj.shutdownNow()
                                i = true
                            }
                        }
                    }
                    // The interrupt swallowed by the catch is set again on the thread once waiting
                    // ends, so callers can still see it.
                    if (i)
                        Thread.currentThread().interrupt()
                }
                is TypedArray -> obj.recycle()
                is MediaMetadataRetriever -> obj.release()
                is MediaDrm -> obj.release()
                else -> throw IllegalArgumentException()
            }
    }

    fun pop(id: Int): NodeInfo? = null

    fun getResult(id: Int): NodeInfo? = null

    fun noop() {}

    /**
     * With cache false the block runs every time and its result is never stored. Otherwise the
     * first holder created for a key is stored in the map and returned by later calls.
     */
    fun getOrCreate(key: Int, cache: Boolean, block: () -> ResourceHolder): ResourceHolder {
        val holders = target as ConcurrentHashMap<Any?, Any?>
        if (!cache)
            return block()
        var holder = holders[key] as ResourceHolder?
        if (holder == null) {
            holder = block()
            holders[key] = holder
        }
        return holder
    }

    fun getNetworkCacheDir(): File {
        // The directory is resolved again on each call. A plain file with the same name is
        // deleted, and missing directories are created, so callers always receive a directory
        // path.
        val directory = File((target as AppContextHolder).context.cacheDir, "lottie_network_cache")
        if (directory.isFile)
            directory.delete()
        if (!directory.exists())
            directory.mkdirs()
        return directory
    }

    fun findCachedFile(url: String): File? {
        // Extensions are tried in the order JSON, ZIP, GZIP, and the first existing file wins.
        // Only final names are checked, never temporary ones.
        val jsonCache = File(getNetworkCacheDir(), cacheFileName(url, FileExtension.JSON, false))
        if (jsonCache.exists()) return jsonCache

        val zipCache = File(getNetworkCacheDir(), cacheFileName(url, FileExtension.ZIP, false))
        if (zipCache.exists()) return zipCache

        val gzipCache = File(getNetworkCacheDir(), cacheFileName(url, FileExtension.GZIP, false))
        if (gzipCache.exists()) return gzipCache
        return null
    }

    @Throws(IOException::class)
    fun writeStreamToCache(url: String, stream: InputStream, extension: FileExtension): File {
        // The download is written under the temporary name, so findCachedFile does not find this
        // file under the name it is returned with.
        val tempFileName = cacheFileName(url, extension, true)
        val tempFile = File(getNetworkCacheDir(), tempFileName)

        try {
            // use closes the wrapped output even when a read or write throws, and the finally
            // block closes the input stream in every case.
            StreamFactory.wrap(FileOutputStream(tempFile), tempFile).use { outputStream ->
                val buffer = ByteArray(1024)
                var read: Int
                // Data is copied in 1024-byte chunks. Only the count returned by each read is
                // written, so a short final read writes exactly that many bytes.
                while (stream.read(buffer).also { read = it } != -1)
                    outputStream.write(buffer, 0, read)
                outputStream.flush()
            }
        } finally {
            stream.close()
        }

        return tempFile
    }

    @Throws(IOException::class)
    fun writeValue(writer: io.sentry.internal.debugmeta.TaggedWrapper, logger: ILogger, obj: Any?) {
        val jsonWriter = writer.primary as io.sentry.vendor.gson.stream.JsonWriter
        // A null value is written as a JSON null before any type checks run.
        if (obj == null) {
            jsonWriter.nullValue()
            return
        }
        // Branch order decides the result: a JsonSerializable that is also a Collection serializes
        // itself, and Date and TimeZone failures are logged and written as null, not thrown.
        when (obj) {
            is Char -> {
                writer.value(obj.toString())
            }
            is String -> {
                writer.value(obj)
            }
            is Boolean -> {
                writer.value(obj)
            }
            is Number -> {
                writer.value(obj)
            }
            is Date -> {
                try {
                    writer.value(BundleBuilder.formatDate(obj))
                }
                catch (e: Exception) {
                    logger.log(SentryLevel.ERROR, "Error when serializing Date", e)
                    jsonWriter.nullValue()
                }
            }
            is TimeZone -> {
                try {
                    writer.value(obj.id)
                }
                catch (e: Exception) {
                    logger.log(SentryLevel.ERROR, "Error when serializing TimeZone", e)
                    jsonWriter.nullValue()
                }
            }
            is JsonSerializable -> {
                obj.serialize(writer, logger)
            }
            is Collection<*> -> {
                writeCollection(writer, logger, obj)
            }
            else -> if (obj.javaClass.isArray) {
                // Arrays are written as JSON arrays, with each element passed back through
                // writeValue.
                writeCollection(writer, logger, (obj as Array<*>).asList())
            }
            else
                if (obj is Map<*, *>) {
                    writeMap(writer, logger, obj)
                }
                else if (obj is Locale) {
                    writer.value(obj.toString())
                }
                else if (obj is AtomicIntegerArray) {
                    // The AtomicIntegerArray is copied element by element into a list, so it is
                    // written as a plain JSON array of numbers.
                    val charset: Charset = io.sentry.util.c_2.a
                    val length = obj.length()
                    val list = ArrayList<Int>(length)
                    for (i in 0 until length)
                        list.add(obj.get(i))
                    writeCollection(writer, logger, list)
                }
                else if (obj is AtomicBoolean) {
                    writer.value(obj.get())
                }
                else if (obj is URI) {
                    writer.value(obj.toString())
                }
                else if (obj is InetAddress) {
                    writer.value(obj.toString())
                }
                else if (obj is UUID) {
                    writer.value(obj.toString())
                }
                else if (obj is Currency) {
                    writer.value(obj.toString())
                }
                else if (obj is Calendar) {
                    // A Calendar is passed through io.sentry.util.c_2.a, and the result is written
                    // as a JSON object.
                    writeMap(writer, logger, io.sentry.util.c_2.a(obj))
                }
                else if (obj.javaClass.isEnum) {
                    writer.value(obj.toString())
                }
                else {
                    try {
                        // An unrecognized object is converted by
                        // MultiPurposeWrapper.serializeValue, and the result is written
                        // recursively. When that fails, the placeholder string [OBJECT] is written
                        // instead.
                        val newMap = (target as MultiPurposeWrapper).serializeValue(logger, obj)
                        writeValue(writer, logger, newMap)
                    }
                    catch (e: Exception) {
                        logger.log(SentryLevel.ERROR, "Failed serializing unknown object.", e)
                        writer.value("[OBJECT]")
                    }
                }
        }
    }

    @Throws(IOException::class)
    fun writeCollection(writer: io.sentry.internal.debugmeta.TaggedWrapper, logger: ILogger, collection: Collection<*>) {
        val jsonWriter = writer.primary as io.sentry.vendor.gson.stream.JsonWriter
        // Push the empty-array scope, growing the scope stack when full, then write '['.
        // The scope stack doubles when full, so a stack of 32 entries grows to 64.
        jsonWriter.beginArray()
        // Each item goes back through writeValue, so nested collections, maps and null items are
        // handled the same way; an empty collection yields [].
        for (item in collection) {
            writeValue(writer, logger, item)
        }
        jsonWriter.endArray()
    }

    @Throws(IOException::class)
    fun writeMap(writer: io.sentry.internal.debugmeta.TaggedWrapper, logger: ILogger, map: Map<*, *>) {
        writer.beginObject()
        // Only String keys are written. Entries with any other key type are skipped without a log
        // message.
        for (key in map.keys) {
            if (key is String) {
                writer.name(key)
                writeValue(writer, logger, map[key])
            }
        }
        writer.endObject()
    }

    companion object {
        @JvmStatic
        fun wrapImage(imageProxy: ImageProxy?): SettableImageProxy? {
            if (imageProxy == null)
                return null
            val tagBundle = TagBundle.EMPTY
            return SettableImageProxy(imageProxy,
                Size(imageProxy.width, imageProxy.height),
                ImageInfoAdapter(ImageInfoData(null, tagBundle, imageProxy.imageInfo.timestamp)))
        }

        @JvmStatic
        fun cacheFileName(url: String, ext: FileExtension, isTempFile: Boolean): String {
            // Temporary names put .temp in front of the extension. For an extension of 5
            // characters, the suffix grows to 10 characters and the name limit falls to 232.
            val fileExtension = if (isTempFile) ".temp${ext.extension}" else ext.extension
            // Every run of non-word characters is removed, so ://, dots and slashes disappear and
            // only letters, digits and underscores remain.
            var sanitizedUrl = url.replace("\\W+".toRegex(), "")
            val maxFileNameLength = 242 - fileExtension.length

            // Names that are too long are replaced by their MD5 hash.
            if (sanitizedUrl.length > maxFileNameLength) {
                try {
                    val digest = MessageDigest.getInstance("MD5")
                    val hash = digest.digest(sanitizedUrl.toByteArray())
                    val sb = StringBuilder()
                    // Each of the 16 digest bytes becomes two hex digits, so a long URL becomes a
                    // 32-character name.
                    hash.forEach { sb.append(String.format("%02x", it)) }
                    sanitizedUrl = sb.toString()
                } catch (e: NoSuchAlgorithmException) {
                    // Without MD5 support, the name is cut to the maximum length instead, and long
                    // URLs that share that prefix then map to the same file.
                    sanitizedUrl = sanitizedUrl.substring(0, maxFileNameLength)
                }
            }
            // The name is built by passing the prefix, the cleaned URL and the extension to
            // BundleUtils.concat.
            return BundleUtils.concat("lottie_cache_", sanitizedUrl, fileExtension)
        }
    }
}
