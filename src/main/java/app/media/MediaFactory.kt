/*
 * Collects many small callbacks in one class. MediaFactory implements a long list of interfaces
 * whose methods are mostly fixed returns or empty bodies, and get chooses what to build from the
 * factoryId fixed at construction. The companion object holds standalone helpers for moving files,
 * building navigation entries with fresh ids, reading a content row's _data path, and turning
 * Base64, hex, strings or raw bytes into Gg.k values. No mutable state is shared, and no call
 * order is required.
 */
package app.media

import app.util3.ProtocolAdapter
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.lifecycle.Lifecycle.State as q_2
import com.google.android.gms.internal.measurement.j2_2
import com.pelteno.insider.LogMessage as T0_2
import n3.j_2
import n3.r_2
import n3.w_2
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.database.Cursor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import java.io.File
import java.util.UUID

open class MediaFactory(@JvmField val factoryId: Int) : A3.g_2, E2.g_2, W7.a_2, X7.a_2, key.I_2, c8.B_2<Any>, ca.c, We.a_2<Any>, i8.i_2, kg.s0_2, mc.m_2, o4.a_2, gb.d<Any> {
    override fun L(container: gb.q_2): Any {
        // The result of the container lookup is discarded, and a fresh ProtocolAdapter(0) is
        // always returned.
        container.get(ComponentDependency::class.java)
        return ProtocolAdapter(0)
    }

    override fun M(): Any {
        return LinkedHashSet<Any?>()
    }

    override fun a() {
    }

    override fun b(key: S7.f, writer: T9.g_2) {
    }

    override fun c(unused: Long): Long {
        return unused
    }

    /**
     * Unpacks the five configuration fields and forwards them to B3.k in the same order.
     */
    override fun create(configuration: A3.f): A3.h_2 {
        val context: Context = configuration.a
        val str: String? = configuration.b
        val callback2: A3.d = configuration.c
        val shouldDatabaseDedupInDb: Boolean = configuration.d
        val shouldDatabaseEncrypt: Boolean = configuration.e
        return B3.k(context, str, callback2, shouldDatabaseDedupInDb, shouldDatabaseEncrypt)
    }

    override fun d(value: Long): Int {
        return 0
    }

    override fun e(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun f(bitmap: Bitmap?) {
        // A null bitmap throws NullPointerException through the !! instead of being skipped.
        bitmap!!.recycle()
    }

    /**
     * Always sets holder.b to 4 and returns -4, ignoring j and i.
     */
    override fun g(j: j2_2?, holder: m6.c, i: Int): Int {
        holder.b = 4
        return -4
    }

    // Returns the instance selected by factoryId
    override fun get(): Any {
        // Id 24 returns the boxed Int 3 rather than a new object, and every id other than 17, 21,
        // 23, 24 and 25 falls through to td.e(1).
        return when (factoryId) {
            17 -> e9.b_2(1)
            21 -> {
                val dependency = ud.g_2()
                Ne.z_2(dependency)
            }
            23 -> pd.b_2()
            24 -> 3
            25 -> qd.o_2()
            else -> td.e(1)
        }
    }

    override fun h(g: ca.g_2?) {
        T9.F2_2.b(T0_2.showNativeRatingFlowSuccess, 4)
    }

    override fun i(): String {
        return kg.w0_2.f()
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun j(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun k(f1: S7.f): File? {
        return null
    }

    override fun l(level: Int) {
    }

    override fun m() {
    }

    override fun p(retriever: MediaMetadataRetriever, mediaInputData: Any) {
        // The input must be a ParcelFileDescriptor, or the cast throws ClassCastException.
        retriever.setDataSource((mediaInputData as ParcelFileDescriptor).fileDescriptor)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)

        return packageInfo.signatures
    }

    companion object {
        @JvmStatic
        @Throws(ImageCaptureException::class)
        fun moveOverwrite(source: File, destination: File): Uri {
            // The result of delete is ignored. If the rename still fails, an ImageCaptureException
            // naming the destination path is thrown.
            if (destination.exists()) {
                destination.delete()
            }
            if (!source.renameTo(destination))
                throw ImageCaptureException(
                    ImageCapture.ERROR_FILE_IO,
                    "Failed to overwrite the file: ${destination.absolutePath}",
                    null,
                )
            return Uri.fromFile(destination)
        }

        @JvmStatic
        fun createNavEntry(
            context: Context?,
            destination: w_2,
            args: Bundle?,
            hostLifecycleState: q_2,
            viewModelStoreProvider: r_2?
        ): j_2 {
            // Each entry gets a random UUID string as its id, so two calls with the same arguments
            // still yield distinct entries.
            val id = UUID.randomUUID().toString()

            return j_2(
                context,
                destination,
                args,
                hostLifecycleState,
                viewModelStoreProvider,
                id,
                null,
            )
        }

        // Decodes standard or URL-safe Base64, skipping whitespace; returns null on malformed input
        @JvmStatic
        fun decodeBase64(text: String): Gg.k? {
            // Only trailing '=' padding and whitespace are trimmed, so an '=' anywhere else
            // reaches the else branch and returns null.
            var limit = text.length
            while (limit > 0) {
                val last = text[limit - 1]
                if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') {
                    break
                }
                limit--
            }
            // Each kept character carries 6 bits, so limit*6/8 bytes is enough. Whitespace inside
            // the text is counted here but skipped below, which is why the array is trimmed at the
            // end.
            val capacity = (limit * 6L / 8L).toInt()
            var out = ByteArray(capacity)
            var inCount = 0
            var word = 0
            var outCount = 0
            for (pos in 0 until limit) {
                val code = text[pos].code
                // Accepts both alphabets: 'A'..'Z' map to 0..25, 'a'..'z' to 26..51 via code-71,
                // and digits to 52..61 via code+4. Either '+' or '-' maps to 62, and either '/' or
                // '_' maps to 63.
                val bits = when {
                    code in 65..90 -> code - 65
                    code in 97..122 -> code - 71
                    code in 48..57 -> code + 4
                    code == 43 || code == 45 -> 62
                    code == 47 || code == 95 -> 63
                    code == 10 || code == 13 || code == 32 || code == 9 -> continue
                    else -> return null
                }
                // word is never reset, because older bits shift above the extracted bytes and
                // toByte keeps only the low eight bits.
                word = bits or (word shl 6)
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount] = (word shr 16).toByte()
                    out[outCount + 1] = (word shr 8).toByte()
                    out[outCount + 2] = word.toByte()
                    outCount += 3
                }
            }
            // A single leftover character holds only 6 bits, too few for a byte, so it is
            // rejected. Example: "TWE=" trims to T=19, W=22, E=4 with capacity 2, so word is
            // 79236; shifted left by 6 it is 5071104, which yields the bytes 77 and 97.
            when (inCount % 4) {
                1 -> return null
                2 -> {
                    // Two leftover characters give 12 bits, and shifting left 12 then right 16
                    // keeps their top 8 as one byte.
                    out[outCount] = (word shl 12 shr 16).toByte()
                    outCount++
                }
                3 -> {
                    val shifted = word shl 6
                    out[outCount] = (shifted shr 16).toByte()
                    out[outCount + 1] = (shifted shr 8).toByte()
                    outCount += 2
                }
            }
            if (outCount != capacity) {
                out = out.copyOf(outCount)
            }
            return Gg.k(out)
        }

        @JvmStatic
        fun decodeHex(hex: String): Gg.k {
            // Odd lengths are rejected up front because every byte takes two characters.
            if (hex.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: ".plus(hex))
            }
            val size = hex.length / 2
            val bytes = ByteArray(size)
            for (index in 0 until size) {
                val pos = index * 2
                // The value of the first character is shifted four bits up and added to the value
                // of the second, and toByte truncates the sum.
                val high = Hg.b_2.a(hex[pos]) shl 4
                bytes[index] = (Hg.b_2.a(hex[pos + 1]) + high).toByte()
            }
            return Gg.k(bytes)
        }

        @JvmStatic
        fun encodeUtf8(k: String): Gg.k {
            val k2 = Gg.k(k.toByteArray(Qf.a_2.a))
            // The source string is kept on the result alongside the bytes built from it.
            k2.c_2 = k
            return k2
        }

        @JvmStatic
        fun getFilePathFromUri(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
            val projection = arrayOf("_data")
            var cursor: Cursor? = null
            var filePath: String? = null
            try {
                cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
                // Only the first row is read, so a null cursor or an empty result leaves filePath
                // null.
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndexOrThrow("_data")
                    filePath = cursor.getString(columnIndex)
                }
            } catch (e: Throwable) {
                // The cursor is closed before rethrowing on failure and again after a normal read,
                // so it never stays open.
                cursor?.close()
                throw e
            }
            cursor?.close()
            return filePath
        }

        @JvmStatic
        fun wrapBytes(bArr: ByteArray): Gg.k {
            val length = bArr.size
            // The whole array, from offset 0 to its size, goes both to this range call and to
            // vf.k.j.
            S9.f5_2.b(bArr.size.toLong(), 0L, length.toLong())
            return Gg.k(vf.k.j(bArr, 0, length))
        }
    }
}
