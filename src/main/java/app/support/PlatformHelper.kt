/*
 * Implements many small single-method interfaces in one class, with the variant integer choosing
 * what get() and test() return. The secondary constructor builds a session-start event from
 * network details, the profiles and metadata shared in g_2, and the current view id, hands it to
 * the consumer, then stores the new session id back in g_2. The subtitle methods g, l and n cover
 * the same eight MIME types, so any format that g accepts also gets a value from l and an object
 * from n. The codec methods look up MediaCodecList entries by index and count, while the remaining
 * members return fresh containers or fixed values, or rethrow their input.
 */
package app.support

import C2.l_2
import app.evtetra.agent.EvtetraAgent as g_2
import R9.o_2
import R9.s_2
import S7.j_2
import S9.A7_2
import app.amani.helpers.DebugLog as h6_2
import T.p0_2
import T9.T3_2
import T9.w_2
import Xa.k
import app.analytics.AnalyticsEvent
import app.analytics.ConnectionProfile
import app.analytics.EventType
import app.config.NetworkConfig
import app.config.NetworkSource
import app.net.NetworkUtils
import Z1.p_2
import android.bluetooth.BluetoothGattDescriptor
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import androidx.datastore.core.CorruptionException
import b3.i_2
import c8.B_2
import androidx.media3.extractor.text.pgs.PgsParser
import gb.q_2
import io.reactivex.exceptions.OnErrorNotImplementedException
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.Objects
import java.util.UUID
import java.util.concurrent.Executors
import javax.crypto.Mac
import p2.r_2

// Selects which behaviour get() and test() provide.
class PlatformHelper(@JvmField val variant: Int) : Be.c<Any?>, E1.b_2<Any?>, H9.c, J.x_2, Q.b_2, We.a_2<Any?>, k,
    i_2, B_2<Any?>, S7.m_2<Any?>, ca.f<Any?, Boolean>, mc.m_2, o4.a_2, r_2, q8.a_2<Any?>, Be.e<Any?>, gb.d<Any?>,
    v3.c<Any?> {

    // Reports the start of a new session with the current network, app, device and user profiles.
    constructor(context: Context, consumer: NetworkSource, config: NetworkConfig) : this(12) {
        // A fresh random UUID is drawn on every construction, so each instance reports a distinct
        // session id.
        val sessionId = UUID.randomUUID().toString()
        // The safe casts give null when a service is unavailable, so the network parts that need
        // it become null instead of failing.
        val telephonyManager = context.getSystemService("phone") as? TelephonyManager
        val connectivityManager = context.getSystemService("connectivity") as? ConnectivityManager
        // The first and third network details need both managers, while the second needs only the
        // connectivity manager.
        val networkInfo = ConnectionProfile(
            if (connectivityManager != null && telephonyManager != null) NetworkUtils.carrierName(context, connectivityManager, telephonyManager) else null,
            if (connectivityManager != null) NetworkUtils.networkType(context, connectivityManager) else null,
            if (connectivityManager != null && telephonyManager != null) NetworkUtils.connectionType(context, connectivityManager, telephonyManager) else null
        )

        // The profiles are read from shared g_2 state once, at construction time.
        val currentAppProfile = g_2.appProfile
        val currentDeviceProfile = g_2.deviceProfile
        val currentUserProfile = g_2.userProfile

        val currentViewId = g_2.view
        val metas = g_2.shortCache.snapshotMap()

        // The event is typed SESSION_START, with zero in both long slots, config.a, the new id,
        // the three profiles and the network info.
        val event = AnalyticsEvent(
            EventType.SESSION_START,
            0L,
            config.name,
            sessionId,
            0L,
            currentAppProfile,
            currentDeviceProfile,
            networkInfo,
            currentUserProfile
        )
        // A view id is attached only when g_2 currently reports one.
        if (currentViewId != null) {
            event.setViewName(currentViewId)
        }
        for (entry in metas.entries) {
            // Every metadata key and value is cast to String, so a non-string entry throws
            // ClassCastException before the event is sent.
            event.putMeta(entry.key as String, entry.value as String)
        }

        // The consumer receives the event before g_2.sessionId holds the new id, so anything
        // reading it during this call still sees the previous session.
        consumer.sendEvent(event)
        g_2.sessionId = sessionId
        h6_2.debug("${sessionId}Session started with: `id` ")
    }

    override fun L(container: q_2): Any? {
        container.get(wc.f::class.java)
        synchronized(s_2::class.java) {
            // 1 or 2 is 3, so both property bits are set and the missing-properties check below
            // passes.
            val flags = (1 or 2).toByte()
            if (flags.toInt() != 3) {
                val builder = StringBuilder()
                if ((flags.toInt() and 1) == 0) {
                    builder.append(" enableFirelog")
                }
                if ((flags.toInt() and 2) == 0) {
                    builder.append(" firelogEventType")
                }
                val message = "Missing required properties:" + builder.toString()
                throw IllegalStateException(message)
            }
            val settings = o_2()
            // The shared s_2.a is created lazily under the class lock, which the thread already
            // holds, so the nested lock re-enters and only one instance is ever made.
            synchronized(s_2::class.java) {
                if (s_2.a == null) {
                    s_2.a = R9.r_2(0)
                }
                s_2.a.j(settings) as R9.q_2
            }
        }
        // A new uc.a_2(0) is returned whatever the settings call produced.
        return uc.a_2(0)
    }

    override fun M(): Any? {
        return LinkedHashMap<Any?, Any?>()
    }

    /**
     * The index is expected to lie in 0 until f(), the codec count.
     */
    override fun a(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun accept(value: Any?) {
        // A non-Throwable value fails the cast; a Throwable is wrapped in
        // OnErrorNotImplementedException and passed to A7_2.b.
        val error = value as Throwable
        A7_2.b(OnErrorNotImplementedException(error))
    }

    override fun b(): Any? {
        return ArrayList<Any?>()
    }

    override fun c(menu: J.m_2, allMenusAreClosing: Boolean) {}

    override fun d(feature: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        // This is true only for secure-playback on video/avc, and the capabilities are never
        // consulted.
        return "secure-playback" == feature && "video/avc" == mimeType
    }

    override fun e(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return false
    }

    override fun f(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun g(format: p_2): Boolean {
        val mimeType = format.sampleMimeType
        // Objects.equals tolerates a null MIME type, so a format without one yields false here,
        // while l and n throw for it.
        return Objects.equals(mimeType, "text/x-ssa") || Objects.equals(mimeType, "text/vtt")
                || Objects.equals(mimeType, "application/x-mp4-vtt") || Objects.equals(mimeType, "application/x-subrip")
                || Objects.equals(mimeType, "application/x-quicktime-tx3g") || Objects.equals(mimeType, "application/pgs")
                || Objects.equals(mimeType, "application/dvbsubs") || Objects.equals(mimeType, "application/ttml+xml")
    }

    override fun get(): Any? {
        when (variant) {
            // Variant 9 creates a new single-thread executor on every call; every other variant
            // returns ENABLE_INDICATION_VALUE after passing it to T3_2.b.
            9 -> return d0.d(Executors.newSingleThreadExecutor(), 2)
            else -> {
                val value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                T3_2.b(value)
                return value
            }
        }
    }

    override fun h(): Boolean {
        return false
    }

    override fun i(exception: CorruptionException): Any? {
        // Corruption is never recovered from and is rethrown unchanged.
        throw exception
    }

    override fun j(code: Int, data: Serializable?) {}

    override fun k(options: j_2): S7.c {
        return S7.c.SOURCE
    }

    override fun l(format: p_2): Int {
        val mimeType = format.sampleMimeType
        if (mimeType != null) {
            // For example, text/vtt maps to 1 and application/pgs to 2; a null or unlisted type
            // falls through to the exception.
            when (mimeType) {
                "application/dvbsubs", "application/pgs", "application/x-mp4-vtt" -> return 2
                "text/vtt" -> return 1
                "application/x-quicktime-tx3g" -> return 2
                "text/x-ssa", "application/x-subrip", "application/ttml+xml" -> return 1
                else -> {}
            }
        }
        throw IllegalArgumentException(p0_2.i("Unsupported MIME type: ", mimeType))
    }

    override fun m() {}

    override fun n(format: p_2): b3.k {
        val mimeType = format.sampleMimeType
        if (mimeType != null) {
            val initializationData = format.initializationData
            // Only dvbsubs, tx3g and ssa receive the format's initializationData; the
            // other types are built without it.
            when (mimeType) {
                "application/dvbsubs" -> return d3.f(initializationData)
                "application/pgs" -> return PgsParser()
                "application/x-mp4-vtt" -> return androidx.media3.extractor.text.webvtt.Mp4WebvttParser()
                "text/vtt" -> return androidx.media3.extractor.text.webvtt.WebvttParser()
                "application/x-quicktime-tx3g" -> return i3.a_2(initializationData)
                "text/x-ssa" -> return f3.a_2(initializationData)
                "application/x-subrip" -> return g3.a_2()
                "application/ttml+xml" -> return h3.d()
                else -> {}
            }
        }
        throw IllegalArgumentException(p0_2.i("Unsupported MIME type: ", mimeType))
    }

    override fun o(data: Any?, file: File, options: j_2): Boolean {
        // The data must be a V7.B_2 whose get() returns a g8.c, otherwise the cast throws instead
        // of returning false.
        val drawable = (data as V7.B_2<*>).get() as g8.c
        var success: Boolean
        try {
            // A read-only duplicate has its own position, so writing it to the file leaves the
            // drawable's buffer untouched.
            com.bumptech.glide.util.ByteBufferUtil.toFile(drawable.buffer.asReadOnlyBuffer(), file)
            success = true
        } catch (e: IOException) {
            // Failure is logged only when the GifEncoder tag is loggable at level 5 (WARN), and
            // the method then returns false.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            success = false
        }
        return success
    }

    override fun p(retriever: MediaMetadataRetriever, data: Any?) {
        val descriptor = data as AssetFileDescriptor
        // The offset and length confine the retriever to this asset's region of the underlying
        // file.
        retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    override fun q(): Bundle {
        val bundle = Bundle()
        bundle.putInt("androidx.browser.trusted.displaymode.KEY_ID", 0)
        return bundle
    }

    fun getWeight(font: Any?): Int {
        return (font as q1.e).weight
    }

    fun isItalic(font: Any?): Boolean {
        return (font as q1.e).isItalic
    }

    override fun t(subMenu: J.m_2): Boolean {
        return false
    }

    /**
     * Variant 25 negates a Boolean; every other variant treats the value as md.v and tests for
     * CONNECTED, and a value of the wrong type throws.
     */
    override fun test(value: Any?): Boolean {
        return when (variant) {
            25 -> !(value as Boolean)
            else -> (value as md.v) == md.v.CONNECTED
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun u(algorithm: String, provider: Provider?): Any? {
        // A null provider means the default provider lookup; an unknown algorithm throws
        // NoSuchAlgorithmException either way.
        return if (provider == null) Mac.getInstance(algorithm) else Mac.getInstance(algorithm, provider)
    }

    override fun v(result: Any?): ca.o_2<Boolean> {
        // The result is ignored and TRUE is always returned.
        return w_2.e(java.lang.Boolean.TRUE)
    }

    override fun x(context: Context, moduleId: String, versions: H9.b_2): l_2 {
        val selection = l_2()
        val localVersion = versions.i(context, moduleId)
        selection.b = localVersion
        var choice = 1
        var compared = 0
        val remoteVersion: Int
        // The remote query passes true only when there is no local version.
        if (localVersion != 0) {
            remoteVersion = versions.c(context, moduleId, false)
            selection.c = remoteVersion
        } else {
            remoteVersion = versions.c(context, moduleId, true)
            selection.c = remoteVersion
        }
        val storedLocal = selection.b
        // When both versions are 0 the choice is 0, meaning neither is available.
        if (storedLocal == 0) {
            if (remoteVersion == 0) {
                choice = 0
                selection.d = choice
                return selection
            }
        } else {
            compared = storedLocal
        }
        // Traces: local 5 and remote 3 gives -1; local 3 and remote 5 gives 1; local 0 and remote
        // 4 compares 0 with 4, giving 1.
        if (compared >= remoteVersion) {
            choice = -1
        }
        selection.d = choice
        return selection
    }
}
