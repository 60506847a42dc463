/*
 * Adapts one `delegate` object to many unrelated interfaces, and `type` and the constructor used
 * decide what that object is. Each method casts `delegate` to the class it needs at call time, so
 * a method called on an instance built around a different delegate fails with a
 * ClassCastException. The int and Context constructors pick the delegate from the type code.
 * `createLoader` branches on the same codes. The stream methods share one InputStream delegate and
 * build on each other: `readUnsignedShort` uses `readSingleByte`, while `readFully` and `skip`
 * loop over partial reads. Several interface methods ignore their arguments and return fixed
 * values.
 */
package app.profile

import cursor.ViewHolderBinding

import holder.ContextHolder

import common.SelectionHolder
import common.ProfileData
import common.Strings

import loader.ResourceLoaderFactory
import loader.DataUrlLoader
import loader.ValueSupplier
import loader.LoaderAdapter
import loader.LoaderArgs
import loader.Loader
import loader.LoaderFactory
import loader.StreamLoader
import loader.ResourceLoader

import media.MimeTypes
import media.FormatInfo
import media.Ids

import header.StreamReader
import header.EndOfStreamException

import crypto.DataFetcherFactory
import crypto.CipherResolver

import material.SourceInfo
import material.DataSourceKey
import material.SampleRate
import material.SourceSettings
import material.HolderKeys

import fontload.LockedTask
import fontload.ImmediateDeferred

import util.SdkInfo
import util.Preconditions

import runtime.Deferred
import runtime.Dispatcher
import runtime.Deferreds

import work.ThreadUtils

import files.PathResolver
import files.RootConfig

import source.Event
import source.DataSource

import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.PointerIcon

import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.DataRewinder
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import com.google.android.gms.common.api.internal.CallbackDispatcher

import graphics.Result
import graphics.Holder
import graphics.Scheduler
import graphics.OutlineImpl
import graphics.Outline
import graphics.PathHolder

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.io.StringWriter
import java.nio.ByteBuffer
import java.security.Provider
import java.security.Security
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.UUID

import embedding.ResourceSet
import embedding.IconTarget

import emoji.InitManager

import collections.IconMap

import renderer.SupportFlags

import frames.FrameInfoProvider

import seek.SeekSource

import samples.SampleSource
import samples.ArrayCache

import throttle.Throttle

import cipher.CipherProvider

import encode.FileEncoder
import encode.EncodeOptions

import unit.LayoutDirection
import unit.Density

import pool.ByteArrayPool

import table.TableEntry

import json.JsonOptions
import json.JsonWriter

import adapter.ClientAdapter

import text.TextFormatter

import segment.SampleBuffer
import segment.Table

import outline.OutlineFactory

import resource.ContextResource

import build.ProfileBuilder

import node.Lookup

import common.Metadata

class TypedDelegate : OutlineFactory, Result, LoaderFactory, FileEncoder, ValueSupplier,
    StreamReader, DataFetcherFactory, Scheduler, DataRewinder<Any>, ThreadUtils, FrameInfoProvider,
    SeekSource, SampleSource, CipherProvider {
    /**
     * Public and mutable, so it can be replaced after construction. Each method casts it to its
     * own expected type; it stays null after the (type, marker) constructor until assigned.
     */
    @JvmField
    var delegate: Any? = null

    companion object {
        @JvmField
        @Volatile
        var instance: TypedDelegate? = null
    }

    /**
     * Stores the caller's delegate unchanged, so the caller is responsible for matching it to the
     * methods that will be called.
     */
    constructor(delegate: Any?, type: Int) {
        this.type = type
        this.delegate = delegate
    }

    /**
     * Leaves `delegate` null, so any method that casts it fails until it is set.
     */
    constructor(type: Int, marker: Boolean) {
        this.type = type
    }

    /**
     * Chosen at construction and never changed. It selects the delegate in the int and Context
     * constructors and the branch in `createLoader`, where 5 and 6 have their own loaders and
     * every other code falls back to LoaderAdapter.
     */
    @JvmField
    val type: Int

    /**
     * Type 24 stores the application's manifest meta-data Bundle, or Bundle.EMPTY when there is
     * none, for `isSessionsEnabled` to read. Any other code wraps the context in a
     * ContextResource. The package lookup can throw NameNotFoundException, and that exception
     * propagates out of the constructor.
     */
    constructor(context: Context, type: Int) {
        this.type = type
        when (type) {
            24 -> delegate = context.getPackageManager().getApplicationInfo(
                context.getPackageName(),
                PackageManager.GET_META_DATA
            ).metaData ?: Bundle.EMPTY

            else -> delegate = ContextResource(context, 0)
        }
    }

    /**
     * Type 5 produces the ResourceLoaderFactory that `createLoader` expects for the same code.
     * Codes without a branch get an empty HashSet.
     */
    constructor(type: Int) {
        this.type = type

        when (type) {
            5 -> delegate = ResourceLoaderFactory(7)
            10 -> delegate = SelectionHolder(2)
            19 -> delegate = SparseArray<Any>(10)
            25 -> delegate = Throttle(5, 1.0f, false)

            26 -> delegate = ArrayCache(0)
            else -> delegate = HashSet<Any>()
        }
    }

    override fun getUnitDuration(time: Long, duration: Long): Long {
        return 1L
    }

    override fun getVersion(): Int {
        return 1
    }

    fun onEventReceived(event: Event) {
    }

    /**
     * The delegate must be a ViewHolderBinding whose view is an IconTarget. The name is looked up
     * in a static table and the matching system icon is set on that view.
     */
    fun setPointerIconType(cursorName: String) {
        var typedDelegate = delegate as ViewHolderBinding
        val iconTarget = typedDelegate.view as IconTarget

        // The cursor name to system icon table is built once and shared.
        if (ViewHolderBinding.systemCursors == null) {
            // Several names share one code.
            val iconMap = IconMap(0)
            iconMap.put("alias", 1010)
            iconMap.put("allScroll", 1013)
            iconMap.put("basic", 1000)
            iconMap.put("cell", 1006)
            iconMap.put("click", 1002)
            iconMap.put("contextMenu", 1001)
            iconMap.put("copy", 1011)
            iconMap.put("forbidden", 1012)
            iconMap.put("grab", 1020)
            iconMap.put("grabbing", 1021)
            iconMap.put("help", 1003)
            iconMap.put("move", 1013)
            iconMap.put("none", 0)
            iconMap.put("noDrop", 1012)
            iconMap.put("precise", 1007)
            iconMap.put("text", 1008)
            iconMap.put("resizeColumn", 1014)
            iconMap.put("resizeDown", 1015)
            iconMap.put("resizeDownLeft", 1016)
            iconMap.put("resizeDownRight", 1017)
            iconMap.put("resizeLeft", 1014)
            iconMap.put("resizeLeftRight", 1014)
            iconMap.put("resizeRight", 1014)
            iconMap.put("resizeRow", 1015)
            iconMap.put("resizeUp", 1015)
            iconMap.put("resizeUpDown", 1015)
            iconMap.put("resizeUpLeft", 1017)
            iconMap.put("resizeUpRight", 1016)
            iconMap.put("resizeUpLeftDownRight", 1017)
            iconMap.put("resizeUpRightDownLeft", 1016)
            iconMap.put("verticalText", 1009)
            iconMap.put("wait", 1004)
            iconMap.put("zoomIn", 1018)
            iconMap.put("zoomOut", 1019)
            // The map is stored only after every entry is added, so later calls on any instance
            // reuse it and skip the build.
            ViewHolderBinding.systemCursors = iconMap
        }
        // Unknown names fall back to 1000, the same code as "basic". For example,
        // "resizeLeftRight" resolves to 1014 and so does "resizeColumn", while "foo" gives 1000.
        iconTarget.setPointerIcon(
            PointerIcon.getSystemIcon(
                iconTarget.context,
                ViewHolderBinding.systemCursors.getOrDefault(cursorName, 1000)
            )
        )
    }

    /**
     * Only the selected case acts. Passing false leaves the holder unchanged rather than clearing
     * the index.
     */
    fun updateSelection(index: Int, selected: Boolean) {
        val typedDelegate = delegate as SelectionHolder
        if (selected) {
            typedDelegate.select(index)
        }
    }

    /**
     * The delegate's JsonOptions supplies the encoders and the null handling. An IOException is
     * swallowed, so the result is whatever reached the buffer, possibly empty or partial. A failed
     * cast is not caught.
     */
    fun toJsonString(obj: Any?): String {
        val stringWriter = StringWriter()
        try {
            var typedDelegate = delegate as JsonOptions

            val jsonWriter = JsonWriter(
                stringWriter,
                typedDelegate.objectEncoders,
                typedDelegate.valueEncoders,
                typedDelegate.fallbackEncoder,
                typedDelegate.ignoreNulls
            )

            jsonWriter.write(obj)
            jsonWriter.finish()
            // Flushing pushes anything the writer still buffers into `stringWriter` before it is
            // read below.
            jsonWriter.writer.flush()
        } catch (unused: IOException) {
        }
        return stringWriter.toString()
    }

    fun getFormatter(): TextFormatter? {
        return null
    }

    fun getDataSource(): DataSource {
        return delegate as DataSource
    }

    /**
     * If the load state is already 1, the result is already completed with true. Otherwise a
     * pending deferred is wrapped in a LockedTask. While the state is neither 1 nor 2, the task is
     * queued in `callbacks`; once the state is 1 or 2, it is posted at once to the handler
     * together with that state.
     */
    fun initWhenReady(): Deferred {
        val result: Deferred

        val initManager = InitManager.get()
        if (initManager.getLoadState() == 1) {
            result = ImmediateDeferred(true)
        } else {
            val deferred = Deferreds.create(false, Dispatcher.DEFAULT)
            val lockedTask = LockedTask(deferred, this)
            // The state is re-read under the write lock, so the check and the queueing are not
            // interleaved with other holders of the same lock.
            initManager.lock.writeLock().lock()
            try {
                if (initManager.currentState != 1 && initManager.currentState != 2) {
                    initManager.callbacks.add(lockedTask)
                } else {
                    initManager.handler.post(CallbackDispatcher(Arrays.asList(lockedTask), initManager.currentState, null))
                }
            } finally {
                initManager.lock.writeLock().unlock()
            }
            result = deferred
        }
        return result
    }

    val sessionId: UUID
        get() {
            return Ids.DEFAULT_UUID
        }
    /**
     * The delegate must be the meta-data Bundle from the type 24 constructor. Null means the key
     * is absent, which keeps "not configured" distinct from an explicit false.
     */
    val isSessionsEnabled: Boolean?
        get() {
            var bundle: Bundle = delegate as Bundle
            return if (bundle.containsKey("firebase_sessions_enabled")) java.lang.Boolean.valueOf(
                bundle.getBoolean(
                    "firebase_sessions_enabled"
                )
            ) else null
        }
    val minApi: Int
        get() {
            return 1
        }

    fun onCancelled(event: Event) {
    }

    /**
     * The child is reported detached and its animation cleared before removal. When there is no
     * child at the index, those steps are skipped but `removeViewAt` is still called.
     */
    fun removeChildAt(index: Int) {
        val typedDelegate = delegate as RecyclerView

        val childAt = typedDelegate.getChildAt(index)
        if (childAt != null) {
            RecyclerView.dispatchChildDetached(childAt)
            childAt.clearAnimation()
        }
        typedDelegate.removeViewAt(index)
    }

    fun isAvailable(str: String): Boolean {
        return false
    }

    /**
     * Builds a content Uri whose path starts with the key of the configured root that contains the
     * file, followed by the file's path relative to that root. Unresolvable paths and files
     * outside every root throw IllegalArgumentException.
     */
    fun getUriForFile(file: File, authority: String): Uri {
        val resourceSet = delegate as ResourceSet
        val strategy = PathResolver.getStrategy(resourceSet, authority)
        var canonicalPath: String
        try {
            // The canonical form resolves ".." and symbolic links, so the prefix check below
            // compares real locations.
            canonicalPath = file.canonicalPath
        } catch (e: IOException) {
            throw IllegalArgumentException("Failed to resolve canonical path for $file")
        }
        var entryWithLongestMatchingPrefix: MutableMap.MutableEntry<String, File>? = null
        // When roots are nested, the longest matching root path wins. With roots "a"→/data/files
        // and "b"→/data/files/img, the file /data/files/img/x.png matches both and picks "b".
        for (entry in strategy.roots.entries) {
            val entryPath = (entry.value).getPath()
            if (RootConfig.contains(canonicalPath, entryPath) && (entryWithLongestMatchingPrefix == null || entryPath.length > entryWithLongestMatchingPrefix.value.getPath().length)) {
                entryWithLongestMatchingPrefix = entry
            }
        }
        if (entryWithLongestMatchingPrefix == null) {
            throw IllegalArgumentException(Strings.concat("Failed to find configured root that contains ", canonicalPath))
        }
        val rootPath = (entryWithLongestMatchingPrefix.value).getPath()
        // One extra character is dropped when the root lacks a trailing slash, so the relative
        // part never starts with "/". Continuing the example, this yields "x.png".
        val substring =
            if (!rootPath.endsWith("/")) canonicalPath.substring(rootPath.length + 1) else canonicalPath.substring(
                rootPath.length
            )
        // The root key is fully encoded, while "/" is kept in the relative part, giving "b/x.png"
        // in the example.
        val path = Uri.encode(entryWithLongestMatchingPrefix.key) + '/' + Uri.encode(
            substring,
            "/"
        )
        return Uri.Builder().scheme("content").authority(strategy.authority).encodedPath(path).build()
    }

    /**
     * Returns one of three flag sets: 0 for non-image or missing types, 1 for images not decodable
     * here, and 4 for supported images. AVIF needs SDK 34 and HEIC/HEIF need SDK 26. Below those
     * levels the `when` falls through to the 1 result, so "image/avif" on SDK 33 gives 1.
     */
    fun getImageFormatSupport(format: FormatInfo): Int {
        val mimeType = format.mimeType

        if (mimeType != null && MimeTypes.isImage(mimeType)) {
            val sdkLevel = SdkInfo.SDK_INT

            when (format.mimeType) {
                "image/avif" -> if (sdkLevel >= 34) {
                    return SupportFlags.create(4, 0, 0, 0)
                }

                "image/heic", "image/heif" -> if (sdkLevel >= 26) {
                    return SupportFlags.create(4, 0, 0, 0)
                }

                "image/jpeg", "image/webp", "image/bmp", "image/png" -> return SupportFlags.create(4, 0, 0, 0)
            }

            return SupportFlags.create(1, 0, 0, 0)
        }
        return SupportFlags.create(0, 0, 0, 0)
    }

    override fun onStart() {
    }

    override fun getBlockSize(time: Long): Long {
        return 0L
    }

    /**
     * Negative times map to offset 0; any other time gives -1.
     */
    override fun seekOffset(time: Long): Int {
        return if (time < 0L) 0 else -1
    }

    /**
     * The outline depends only on the delegate's path, so size, direction and density do not
     * change it.
     */
    override fun createOutline(size: Long, layoutDirection: LayoutDirection, density: Density): Outline {
        return OutlineImpl(delegate as PathHolder)
    }

    override fun getMinDuration(time: Long, duration: Long): Long {
        return 0L
    }

    /**
     * Maps each code to its name, using an empty message for 9 and any unlisted code. The code is
     * always forwarded to the receiver delegate, whatever was logged.
     */
    override fun reportResult(code: Int, serializable: Serializable?) {
        val stringBuilder: StringBuilder

        when (code) {
            1 -> stringBuilder = StringBuilder("RESULT_INSTALL_SUCCESS")
            2 -> stringBuilder = StringBuilder("RESULT_ALREADY_INSTALLED")
            3 -> stringBuilder = StringBuilder("RESULT_UNSUPPORTED_ART_VERSION")
            4 -> stringBuilder = StringBuilder("RESULT_NOT_WRITABLE")
            5 -> stringBuilder = StringBuilder("RESULT_DESIRED_FORMAT_UNSUPPORTED")
            6 -> stringBuilder = StringBuilder("RESULT_BASELINE_PROFILE_NOT_FOUND")
            7 -> stringBuilder = StringBuilder("RESULT_IO_EXCEPTION")
            8 -> stringBuilder = StringBuilder("RESULT_PARSE_EXCEPTION")
            10 -> stringBuilder = StringBuilder("RESULT_INSTALL_SKIP_FILE_SUCCESS")
            11 -> stringBuilder = StringBuilder("RESULT_DELETE_SKIP_FILE_SUCCESS")
            else -> stringBuilder = StringBuilder("")
        }

        // Codes 6 to 8 are failures and carry the causing exception.
        if (code == 6 || code == 7 || code == 8) {
            // For these codes the payload must be a Throwable or null, otherwise the cast throws
            // before logging.
            Log.e("ProfileInstaller", stringBuilder.toString(), serializable as Throwable?)
        } else {
            Log.d("ProfileInstaller", stringBuilder.toString())
        }
        (delegate as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Passes `duration` through unchanged; `time` is ignored.
     */
    override fun getMaxDuration(time: Long, duration: Long): Long {
        return duration
    }

    /**
     * The delegate must be a ContextHolder, and each call wraps its client in a new ClientAdapter.
     */
    override fun get(): Any {
        return ClientAdapter((this.delegate as ContextHolder).client)
    }

    /**
     * Loops because `read` may return fewer bytes than asked for, and stops early at end of
     * stream. It throws only when the stream ended before any byte was read. With length 10 and 4
     * bytes left it returns 4. With length 0 it returns 0 without reading.
     */
    @Throws(IOException::class)
    override fun readFully(buffer: ByteArray?, length: Int): Int {
        var offset = 0
        var lastRead = 0
        while (offset < length) {
            lastRead = (delegate as InputStream).read(buffer, offset, length - offset)
            if (lastRead == -1) {
                break
            }
            offset += lastRead
        }
        if (offset == 0 && lastRead == -1) {
            throw EndOfStreamException()
        }
        return offset
    }

    @Throws(IOException::class)
    override fun readSingleByte(): Short {
        val read: Int = (delegate as InputStream).read()
        if (read == -1) {
            throw EndOfStreamException()
        }
        return read.toShort()
    }

    override fun getBufferSize(): Long {
        var typedDelegate = delegate as SourceSettings
        var current = (typedDelegate.holder.value as SampleRate).value
        // 16L marks an unset value; fall back to the looked-up ones.
        if (current == 16L) {
            // Two fallbacks are tried in order: the SourceInfo under DataSourceKey if present and
            // set, then the Holder under HolderKeys. That last entry must exist, since its cast
            // does not allow null.
            val sourceInfo: SourceInfo? =
                Lookup.read(typedDelegate, DataSourceKey.KEY) as SourceInfo?
            if (sourceInfo != null) {
                val fallback = sourceInfo.value
                if (fallback != 16L) {
                    return fallback
                }
            }
            return (Lookup.read(typedDelegate, HolderKeys.KEY) as Holder).value
        }
        return current
    }

    /**
     * Each call creates a new fetcher for the Uri over the delegate ContentResolver.
     */
    override fun createDataFetcher(uri: Uri): DataFetcher<*> {
        val contentResolver = delegate as ContentResolver
        return StreamLocalUriFetcher(contentResolver, uri)
    }

    /**
     * `args` does not affect the choice; only `type` does. The delegate must match the branch, so
     * type 5 needs a ResourceLoaderFactory and type 6 needs Resources.
     */
    override fun createLoader(args: LoaderArgs): Loader<*, *> {
        when (this.type) {
            5 -> {
                var typedDelegate = delegate as ResourceLoaderFactory
                return StreamLoader(typedDelegate, 1)
            }

            6 -> {
                val dataUrlLoader = DataUrlLoader.DEFAULT
                var typedDelegate = delegate as Resources
                return ResourceLoader(typedDelegate, dataUrlLoader)

            }

            else -> return LoaderAdapter(this)
        }
    }

    /**
     * Copies the stream into the file through a 65536-byte buffer borrowed from the pool. It
     * returns true at end of stream and false on any IOException. The input stream is not closed
     * here.
     */
    override fun encodeToFile(obj: Any, file: File, options: EncodeOptions): Boolean {
        val inputStream = obj as InputStream

        var typedDelegate = delegate as ByteArrayPool

        var buffer = typedDelegate.get(ByteArray::class.java, 65536)

        var outputStream: OutputStream? = null
        try {
            outputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(buffer)
                if (read != -1) {
                    outputStream.write(buffer, 0, read)
                } else {
                    outputStream.close()
                    return true
                }
            }
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            return false
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close()
                } catch (unused: IOException) {
                }
            }
            // Runs on every path, so the pooled buffer always goes back and must not be used after
            // return.
            typedDelegate.put(buffer)
        }
    }

    override fun getStartTime(time: Long, duration: Long): Long {
        return 0L
    }

    /**
     * All seven builder fields must be set and of the cast types. Otherwise building fails with a
     * cast or null error.
     */
    override fun createFrameInfo(): Any {
        var typedDelegate = delegate as ProfileBuilder
        return ProfileData(
            (typedDelegate.firstEntry as TableEntry),
            (typedDelegate.secondEntry as TableEntry),
            (typedDelegate.thirdEntry as TableEntry),
            (typedDelegate.fourthEntry as TableEntry),
            (typedDelegate.firstMetadata as Metadata),
            (typedDelegate.secondMetadata as Metadata),
            (typedDelegate.table as Table)
        )
    }

    override fun getDefaultTime(time: Long, duration: Long): Long {
        return -9223372036854775807L
    }

    override fun getSampleBuffer(time: Long): SampleBuffer? {
        return delegate as SampleBuffer?
    }

    /**
     * Non-negative times return the delegate list as is, which may be null. Negative times return
     * an empty list.
     */
    override fun getItemsOrEmpty(time: Long): List<*>? {
        return if (time >= 0L) delegate as List<*>? else Collections.emptyList<Any?>()
    }


    override fun getStartOffset(): Long {
        return 0L
    }

    override fun getEndOffset(time: Long): Long {
        return 1L
    }

    /**
     * Only index 0 passes the precondition; any other index fails the check.
     */
    override fun getOffset(index: Int): Long {
        Preconditions.checkArgument(index == 0)
        return 0L
    }

    /**
     * Reads big-endian, high byte first, and Kotlin evaluates the left call first. The bytes 0x01
     * then 0x02 give (1 shl 8) or 2 = 258. End of stream at either byte throws.
     */
    @Throws(IOException::class)
    override fun readUnsignedShort(): Int {
        return (readSingleByte().toInt() shl 8) or readSingleByte().toInt()
    }

    /**
     * Returns the number of bytes actually skipped, and 0 for a negative count. Asking for 10 with
     * 6 left yields 6 once the byte read reports end of stream.
     */
    @Throws(IOException::class)
    override fun skip(count: Long): Long {
        if (count < 0) {
            return 0L
        }
        var remaining = count
        while (remaining > 0) {
            var typedDelegate = delegate as InputStream
            val skip = typedDelegate.skip(remaining)
            if (skip > 0) {
                remaining -= skip
            } else {
                // skip() made no progress; read a byte to detect the end of the stream.
                if (typedDelegate.read() == -1) {
                    break
                }
                remaining--
            }
        }
        return count - remaining
    }

    /**
     * Resets only the position, leaving the limit alone, so the same buffer is returned ready to
     * be read again from its start.
     */
    override fun rewindAndGet(): Any {
        return (delegate as ByteBuffer).position(0)
    }

    override fun cleanup() {
    }

    override fun isSeekable(): Boolean {
        return true
    }

    /**
     * Each installed preferred provider is tried in order, and the first successful instance is
     * returned. Failures there are swallowed. When none succeeds, or none is installed, the
     * null-provider lookup runs last, and its exception propagates to the caller.
     */
    override fun getCipher(transformation: String): Any? {
        // Preferred providers are tried first, then the default lookup.
        val providerNames: Array<String> = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providers = ArrayList<Provider?>()
        for (name in providerNames) {
            val provider = Security.getProvider(name)
            if (provider != null) {
                providers.add(provider)
            }
        }
        var iterator = providers.iterator()
        var firstException: Exception? = null
        while (true) {
            if (!iterator.hasNext()) {
                var typedDelegate = delegate as CipherResolver
                return typedDelegate.getInstance(transformation, null)
            }
            val provider = iterator.next()
            try {
                return (delegate as CipherResolver).getInstance(transformation, provider)
            } catch (e: Exception) {
                if (firstException == null) {
                    firstException = e
                }
            }
        }
    }

    /**
     * Only logs a fixed diagnostic tag; no state changes.
     */
    override fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }
}
