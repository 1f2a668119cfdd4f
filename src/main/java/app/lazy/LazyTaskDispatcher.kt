/*
 * Turns a pair of an untyped target object and an integer kind into one lazily evaluated action.
 * Each kind casts the target to the type it needs and then builds or returns a value, or runs a
 * side effect such as releasing a player or posting a delayed task. The largest branch scans a
 * class loader's resources and turns every classpath directory and manifest-bearing jar into a
 * (file system, root path) pair, parsing each jar's central directory by hand. No state is shared
 * between branches, and nothing is cached: every call to invoke reruns the chosen branch.
 */
package app.lazy

import app.adapter.AdapterSource
import app.animation.ActionHandler
import app.animation.CommentInputPanel
import app.animation.TextLayerView
import app.capture.EndOfCentralDirectory
import app.capture2.LooperDispatcher
import app.cart.ui.CartAddTask
import app.cart.ui.PreferenceStore
import app.compose.runtime.ComposeRuntime
import app.compose.runtime.ComposerImpl
import app.compose.runtime.IndexedItem
import app.compose.runtime.ItemList2
import app.compose.runtime.KeyPair
import app.compose.runtime.Recomposer
import app.compose.runtime.RecomposerState
import app.core.SavedStateViewModelFactory
import app.error.DatabaseErrorHandler
import app.filesystem.SpanAdapter
import app.filesystem.ZipFileSystemCache
import app.io.ByteSource
import app.io.FileHandle
import app.io.FilePath
import app.io.FileSystems
import app.io.ZipFileSystem
import app.io.zip.ClasspathFileSystem
import app.io.zip.ZipEntryInfo
import app.io.zip.ZipFiles
import app.dorralix.StoryPosition
import app.profile.ui.SelfiePoseFragment
import app.resources.PathFilter
import app.runtime.CoroutineHelper
import app.runtime.CoroutineHolder
import app.runtime.DispatchRunnable
import app.runtime.ViewModelFactory
import app.story.view.ZentaBexView
import app.daldelia.GroupIconState
import app.daldelia.GroupPlaybackController
import app.daldelia.GroupStyleState
import app.daldelia.ViewParams
import app.peltedor.ui.CompletionHolder
import app.streams.Sources
import app.tasks.TaskAction
import app.tracking.ActionHolder
import app.util.BlurRenderer
import app.fonts.FontCacheHolder
import app.util.HandlerAdapter
import app.util.MainLooperHolder
import app.util.ReelsViewHolder
import app.display.ScreenMetrics
import app.util.ShareDialog
import app.util.text.StringUtils2
import app.numbers.Int96 as ProtocolAdapter
import app.zentabex.ZentaBexItemView

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.PointF
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.renderscript.Element
import android.renderscript.ScriptIntrinsicBlur

import androidx.lifecycle.W_2
import androidx.lifecycle.Z_2
import androidx.lifecycle.j0_2
import androidx.recyclerview.widget.LinearLayoutManager

import com.fentavio.peltedor.DaldeLiaSize
import com.fentavio.peltedor.config.PeltedorConfig

import java.io.File
import java.io.IOException
import java.math.BigInteger
import java.net.URI
import java.net.URL
import java.util.ArrayList
import java.util.Collections
import java.util.Enumeration
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.CancellationException

import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.Continuation

/**
 * A zero-argument function whose result depends only on the kind value: 0 to 28 select specific
 * branches, and any other value, negatives included, falls to the font-cache branch.
 */
class LazyTaskDispatcher(
    val target: Any?,
    val kind: Int,
) : () -> Any? {
    /**
     * The runtime argument is dropped. Kind 6 is fixed, so invoking an instance built this way
     * goes straight to the branch that throws NullPointerException.
     */
    constructor(composer: ComposerImpl, runtime: ComposeRuntime) : this(composer, 6)
    /**
     * The context argument is unused. The view becomes the target, and kind 9 later reads the
     * context back from the view itself.
     */
    internal constructor(context: Context, view: ZentaBexView) : this(view, 9)

    /**
     * Each branch casts target unchecked, so a target of the wrong type for its kind fails with
     * ClassCastException at call time, not at construction.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val f0 = target as ProductFilterLambda
                // When there is no database name, or the no-backup directory is not requested, the
                // name is passed through unchanged. Otherwise it becomes an absolute path under
                // noBackupFilesDir, so the same name "cache.db" resolves to a different file
                // depending on useNoBackupDir.
                val sqLiteOpenHelper: SQLiteOpenHelper =
                    if (f0.databaseName == null || !f0.useNoBackupDir) CacheDatabaseHelper(
                        f0.context,
                        f0.databaseName,
                        DatabaseErrorHandler(1),
                        f0.cacheConfig,
                        f0.enabled
                    ) else CacheDatabaseHelper(
                        f0.context,
                        File(
                            f0.context.noBackupFilesDir,
                            f0.databaseName
                        ).absolutePath,
                        DatabaseErrorHandler(1),
                        f0.cacheConfig,
                        f0.enabled
                    )
                // Write-ahead logging is set on the fresh helper before it is returned, so callers
                // always receive it already configured.
                sqLiteOpenHelper.setWriteAheadLoggingEnabled(f0.writeAheadLogging)
                sqLiteOpenHelper
            }

            1 -> BlurRenderer((target as ReelsViewHolder).itemView.context)
            2 -> {
                val f2 = target as BlurRenderer
                // renderScript() is called twice: once for the script and once for the element
                // format. The blur intrinsic is built for four unsigned-byte channels per pixel.
                ScriptIntrinsicBlur.create(
                    f2.renderScript(),
                    Element.U8_4(f2.renderScript())
                )
            }

            3 -> {
                val f6 = target as File
                // The removal happens under the cache's shared lock, so it cannot interleave with
                // other code that synchronizes on ZipFileSystemCache.lock while touching
                // activePaths.
                synchronized(ZipFileSystemCache.lock) {
                    ZipFileSystemCache.activePaths.remove(f6.absolutePath)
                }
                Unit
            }

            // Mode 0 opens the preferences file private to the app.
            4 -> (target as ZentaBexItemView).container.context
                .getSharedPreferences("vertical-feed-liked-state", 0)

            5 -> {
                val f12 = target as ClassLoader
                // Asking for the empty resource name yields the classpath roots. Only roots with
                // the "file" protocol become directory providers; other protocols are ignored
                // here.
                val allResources: Enumeration<URL> = f12.getResources("")
                val dirUrls: List<URL> = Collections.list(allResources)
                val fromDirs: ArrayList<Pair<Any, FilePath>> = ArrayList()
                for (url in dirUrls) {
                    if (url.protocol == "file") {
                        val fileSystem = FileSystems.SYSTEM
                        val dirPath = StringUtils2.toPath(File(url.toURI()))
                        fromDirs.add(Pair(fileSystem, dirPath))
                    }
                }
                // Every jar on the class path that carries a manifest shows up here, once per jar,
                // as a jar URL pointing inside the archive.
                val allManifests: Enumeration<URL> = f12.getResources("META-INF/MANIFEST.MF")
                val manifestUrls: List<URL> = Collections.list(allManifests)
                val fromZips: ArrayList<Pair<Any, FilePath>> = ArrayList()
                for (url in manifestUrls) {
                    val urlString = url.toString()
                    if (urlString.startsWith("jar:file:")) {
                        // The last "!" separates the archive URL from the entry path. URLs without
                        // one are skipped.
                        val bangIndex = urlString.lastIndexOf("!")
                        if (bangIndex != -1) {
                            // Dropping the first four characters strips the "jar:" prefix. For
                            // example, "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" gives
                            // "file:/a/b.jar".
                            val jarUri = URI.create(urlString.substring(4, bangIndex))
                            val zipPath = StringUtils2.toPath(File(jarUri))
                            val fileSystem = FileSystems.SYSTEM
                            // The handle is open only while the index is built. use closes it even
                            // when parsing throws, and the ZipFileSystem receives the path and
                            // index rather than this handle.
                            val zipFs = fileSystem.openReadOnly(zipPath).use { z: FileHandle ->
                                var scanOffset = z.size() - 22
                                // 22 bytes is the smallest possible end record, so it must start
                                // at or before size minus 22. A 10-byte file gives -12 and is
                                // rejected at once.
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + z.size())
                                }
                                // The backward scan is limited to 65536 bytes before the last
                                // possible start. For a 100-byte file the window is offsets 78
                                // down to 0.
                                val minPos = maxOf(scanOffset - 65536L, 0L)
                                // After the loop this is always assigned, because the loop either
                                // breaks right after setting it or throws.
                                lateinit var eoCd: EndOfCentralDirectory
                                // Scan backwards for the end of central directory record
                                while (true) {
                                    // A new buffered source is opened at every candidate offset
                                    // and closed in the finally block, whether or not the
                                    // signature matches.
                                    val eocdBuf: ByteSource = Sources.buffer(z.source(scanOffset))
                                    try {
                                        if (eocdBuf.readIntLe() == 101010256) {
                                            // Each 16-bit field is masked to read as unsigned, so
                                            // 0xFFFF becomes 65535 and not -1.
                                            val diskNumber = eocdBuf.readShortLe().toInt() and 0xffff
                                            val diskWithCentralDir = eocdBuf.readShortLe().toInt() and 0xffff
                                            val entryCount = (eocdBuf.readShortLe().toInt() and 0xffff).toLong()
                                            val totalEntryCount = (eocdBuf.readShortLe().toInt() and 0xffff).toLong()
                                            // Only single-disk archives are accepted. The entry
                                            // count on this disk must equal the total, and both
                                            // disk numbers must be zero.
                                            if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // The skipped four bytes are the central directory
                                            // size, which this parser never uses.
                                            eocdBuf.skip(4L)
                                            // The 32-bit offset is widened as unsigned, so offsets
                                            // above 2 GiB stay positive.
                                            val centralDirectoryOffset = eocdBuf.readIntLe().toLong() and 0xffffffffL
                                            val commentByteCount = eocdBuf.readShortLe().toInt() and 0xffff
                                            eoCd = EndOfCentralDirectory(commentByteCount, entryCount, centralDirectoryOffset)
                                            // The archive comment is read and discarded. Only its
                                            // length is kept in the record.
                                            eocdBuf.readUtf8(commentByteCount.toLong())
                                            break
                                        }
                                    } finally {
                                        eocdBuf.close()
                                    }
                                    // A mismatch moves the candidate start back one byte, which
                                    // lets the scan find the record behind an archive comment of
                                    // any length within the window.
                                    scanOffset -= 1L
                                    if (scanOffset < minPos) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }
                                // A zip64 locator may precede the record and point at the real directory
                                val zip64LocatorOffset = scanOffset - 20
                                // The zip64 locator, when present, sits 20 bytes before the end
                                // record. It is only probed when that position lies past the file
                                // start.
                                if (zip64LocatorOffset > 0L) {
                                    Sources.buffer(z.source(zip64LocatorOffset)).use { locator: ByteSource ->
                                        if (locator.readIntLe() == 117853008) {
                                            // Locator layout: signature, then the disk holding the
                                            // zip64 record, its 64-bit offset, and the total disk
                                            // count, which must be exactly 1.
                                            val diskWithCentralDir = locator.readIntLe()
                                            val zip64EocdOffset = locator.readLongLe()
                                            if (locator.readIntLe() != 1 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // The zip64 end record supplies 64-bit entry counts
                                            // and offsets that replace the 16- and 32-bit values
                                            // read earlier.
                                            Sources.buffer(z.source(zip64EocdOffset)).use { zip64Eocd: ByteSource ->
                                                val signature = zip64Eocd.readIntLe()
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + ZipFiles.toHexString(101075792) +
                                                            " but was " + ZipFiles.toHexString(signature)
                                                    )
                                                }
                                                // Twelve bytes are skipped: the record's own 8-byte
                                                // size plus the two 2-byte version fields.
                                                zip64Eocd.skip(12L)
                                                val diskNumber = zip64Eocd.readIntLe()
                                                val diskWithCd = zip64Eocd.readIntLe()
                                                val entryCount = zip64Eocd.readLongLe()
                                                // As in the 32-bit record, the per-disk and total
                                                // entry counts must match and both disk numbers must
                                                // be zero.
                                                if (entryCount != zip64Eocd.readLongLe() || diskNumber != 0 || diskWithCd != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                // The skipped eight bytes are the 64-bit central
                                                // directory size.
                                                zip64Eocd.skip(8L)
                                                val centralDirectoryOffset = zip64Eocd.readLongLe()
                                                // Only the count and offset are replaced. The
                                                // comment length still comes from the 32-bit record.
                                                eoCd = EndOfCentralDirectory(eoCd.commentByteCount, entryCount, centralDirectoryOffset)
                                            }
                                        }
                                    }
                                }
                                val centralDirectoryOffset = eoCd.centralDirectoryOffset
                                val entries = ArrayList<ZipEntryInfo>()
                                Sources.buffer(z.source(centralDirectoryOffset)).use { cdSource: ByteSource ->
                                    val entryCount = eoCd.entryCount
                                    // Exactly entryCount entries are read in sequence from the
                                    // directory start. The loop runs zero times on an empty
                                    // archive.
                                    for (entryIndex in 0L until entryCount) {
                                        val entry = ZipFiles.readEntry(cdSource)
                                        // A local header can only precede the central directory.
                                        // Any entry pointing at or past it makes the whole archive
                                        // fail.
                                        if (entry.offset >= centralDirectoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Entries rejected by PathFilter are read, so the stream
                                        // keeps its position, but they are left out of the index.
                                        if (PathFilter.keep(entry.path)) {
                                            entries.add(entry)
                                        }
                                    }
                                }
                                val index = ZipFiles.buildIndex(entries)
                                ZipFileSystem(zipPath, fileSystem, index)
                            }
                            // Each jar is exposed from its root path, so its entries appear at the
                            // same relative paths as files in classpath directories.
                            fromZips.add(Pair(zipFs, ClasspathFileSystem.ROOT))
                        }
                    }
                }
                // Jar providers come before directory providers in the result, and each group
                // keeps class-loader order.
                val providers: List<Pair<Any, FilePath>> = fromZips + fromDirs
                providers
            }

            6 -> throw NullPointerException()
            7 -> {
                // Items are grouped by key. The sets keep insertion order and collapse equal
                // items.
                val c1 = HashMap<Any, LinkedHashSet<Any>>()
                val f8 = target as ItemList2
                val size = f8.items.size
                for (index in 0 until size) {
                    val item2 = f8.items[index] as IndexedItem
                    // With an object key, grouping uses the pair of both keys. Two items sharing
                    // key 3 but holding different object keys land in separate groups.
                    val providerKey: Any =
                        if (item2.objectKey != null) KeyPair(item2.key, item2.objectKey) else item2.key
                    val providerKeysList = c1.getOrPut(providerKey) { LinkedHashSet() }
                    providerKeysList.add(item2)
                }

                c1
            }

            8 -> {
                val f4 = target as Recomposer
                val b0: Continuation<Unit>?
                synchronized(f4.stateLock) {
                    // The awaiter is taken while stateLock is held, but it is resumed further
                    // down, after the lock is released.
                    b0 = f4.pendingAwaiter()
                    // Any state at or below ShuttingDown ends the call with a
                    // CancellationException whose cause is the recomposer's close cause.
                    if ((f4.state.value as RecomposerState) <= RecomposerState.ShuttingDown) {
                        val cancelSource = f4.closeCause
                        val statusException = CancellationException(
                            "Recomposer shutdown; frame clock awaiter will never resume"
                        )
                        statusException.initCause(cancelSource)
                        throw statusException
                    }
                }
                // Resuming outside the synchronized block means the awaiter's continuation never
                // runs while stateLock is held. A null awaiter makes this a no-op.
                b0?.resumeWith(Result.success(Unit))
                Unit
            }

            9 -> {
                val msg0 = target as ZentaBexView
                // An anonymous subclass is returned, so every call yields a fresh layout manager.
                object : LinearLayoutManager(msg0.context) {}
            }

            10 -> {
                val giftDisplayInfo = target as ProtocolAdapter
                // The three parts are packed as 32-bit slices, high first. With high 1, middle 0
                // and low 2, the result is 2^64 + 2. Part values of 2^32 or more would overlap the
                // next slice.
                BigInteger.valueOf(giftDisplayInfo.high).shiftLeft(32)
                    .or(BigInteger.valueOf(giftDisplayInfo.middle)).shiftLeft(32)
                    .or(BigInteger.valueOf(giftDisplayInfo.low))
            }

            11 -> {
                val f9 = target as GroupStyleState
                val ordinal = (f9.positionState.value as StoryPosition).ordinal
                // Only positions with ordinals 0, 2, 6 or 8 get a margin. An icon size of 100
                // gives 100 × 0.14909647 ≈ 14.91.
                val marginY = if (ordinal != 0 && ordinal != 2 && ordinal != 6 && ordinal != 8) {
                    0.0F
                } else {
                    (f9.iconSizeState.value as Number).toInt() * 0.14909647F
                }

                // Small and Custom (sized by the icon) groups use the computed margin on both axes.
                // Large and Jumbo ignore it and use fixed 3 and 2 converted to pixels.
                when (f9.groupSize()) {
                    DaldeLiaSize.Small, DaldeLiaSize.Custom -> PointF(marginY, marginY)
                    DaldeLiaSize.Large -> PointF(
                        ScreenMetrics.toPx(3),
                        ScreenMetrics.toPx(3)
                    )

                    DaldeLiaSize.Jumbo -> PointF(
                        ScreenMetrics.toPx(2),
                        ScreenMetrics.toPx(2)
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            12 -> (target as PeltedorConfig).group.iconThematicImageLabel

            // Scales the base size by a quarter again: 40 becomes 50.0.
            13 -> ((target as GroupIconState).baseSize.value as Number).toFloat() * 1.25F
            // A null target gives 0. A scale of 1.5 gives 13.5, truncated to 13.
            14 -> (target as ViewParams?)?.let { (it.ratio * 9.0F).toInt() } ?: 0

            15 -> {
                val hmStringInt = target as AdapterSource
                HandlerAdapter(hmStringInt, 17)
            }

            16 -> {
                val multiUrlObject = target as GroupPlaybackController

                // Release and reset happen before the looper holder is cancelled and cleared, so
                // the holder is always null by the time the ready callback runs.
                multiUrlObject.player?.release()
                multiUrlObject.resetState()
                multiUrlObject.looperHolder?.cancel()

                multiUrlObject.looperHolder = null
                // The callback receives the current item as it is after resetState, and it is
                // skipped when no callback is set.
                multiUrlObject.onPlayerReady?.invoke(multiUrlObject.currentItem)
                Unit
            }

            17 -> {
                val m = target as j0_2
                // The view model is looked up by this fixed key, and the result is cast to Z_2.
                SavedStateViewModelFactory(m, W_2()).get(
                    Z_2::class.java,
                    "androidx.lifecycle.internal.SavedStateHandlesVM"
                ) as Z_2
            }

            18 -> {
                val coroutineHolder = target as CoroutineHolder
                CoroutineHelper.create(coroutineHolder, coroutineHolder.config)
            }

            19 -> ViewModelFactory(target as SpanAdapter)
            20 -> {
                val a0 = target as ShareDialog
                // The call returns at once. The runnable runs on the main thread about 600 ms
                // later.
                Handler(Looper.getMainLooper()).postDelayed(DispatchRunnable(a0, 28), 600L)
                Unit
            }

            21 -> {
                val webViewUrl = target as SelfiePoseFragment
                // "sensor" names the sensor system service, and the result is cast to
                // SensorManager.
                webViewUrl.requireActivity()
                    .getSystemService("sensor") as SensorManager
            }

            22 -> {
                val z3 = target as CartAddTask
                PreferenceStore(z3.context, z3.settings)
            }

            23 -> {
                val directory = target as CompletionHolder
                val b0 = directory.onTimeCompleted
                b0()
                Unit
            }

            24 -> {
                val f0 = target as CommentInputPanel
                // Returns true after deactivating, so callers get a constant result.
                f0.setActive(false)
                true
            }

            25 -> {
                (target as TextLayerView).action().invoke()
                Unit
            }

            26 -> {
                val a0 = target as ActionHandler
                TaskAction(a0, 2)
            }

            27 -> {
                val f0 = target as MainLooperHolder
                // The dispatcher is bound to the context's main looper, with kind 8.
                LooperDispatcher(f0, f0.context.mainLooper, 8)
            }

            28 -> {
                val a0 = target as ActionHolder
                TaskAction(a0, 7)
            }

            else -> {
                // Any kind outside 0 to 28 resolves to the font cache directory.
                val f0 = target as FontCacheHolder
                val file: File = File(f0.context.cacheDir, "stry-fonts")
                // The directory is created only when missing, and the same File is returned in
                // either case.
                if (!file.exists()) {
                    file.mkdir()
                }
                file
            }
        }
    }
}
