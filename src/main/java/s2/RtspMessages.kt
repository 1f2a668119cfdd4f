/*
 * The RTSP side of the request sender: headers (n_2, names and values in order, a name's last
 * value wins on reading), requests (z_2: URI, method, headers, body), their serialization into
 * message lines (y_2) and the client state the sender reads (m_2: user agent, pending requests by
 * sequence number, the message channel, credentials and the session).
 */
package s2

import android.net.Uri
import android.util.Base64
import android.util.Log
import android.util.SparseArray
import androidx.media3.common.ParserException
import androidx.media3.exoplayer.rtsp.RtspMediaSource.RtspPlaybackException
import app.runtime.B_2
import com.google.common.collect.ImmutableList
import java.io.IOException
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class n_2(builder: B_2) {
    @JvmField
    val a: Ea.N_2 = builder.a.build()

    fun c(name: String): String? = a.get(name).lastOrNull()
}

class z_2(@JvmField val a: Uri?, @JvmField val b: Int, @JvmField val c: n_2, @JvmField val d: String)

object y_2 {
    internal val METHODS = arrayOf(
        "", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY",
        "RECORD", "REDIRECT", "SET_PARAMETER", "SETUP", "TEARDOWN"
    )

    /** The request line, one line per header, an empty line and the body when there is one. */
    @JvmStatic
    fun g(request: z_2): Ea.j0_2 {
        val lines = ImmutableList.builder<String>()
        lines.add("${METHODS[request.b]} ${request.a} RTSP/1.0")
        for ((name, value) in request.c.a.entries()) lines.add("$name: $value")
        lines.add("")
        lines.add(request.d)
        return lines.build()
    }
}

class m_2(
    @JvmField val c: String?,
    @JvmField val j: Channel,
    @JvmField val k: UserInfo?,
    @JvmField val o: Auth?,
    private val debugLogging: Boolean
) {
    @JvmField
    val g = SparseArray<z_2>()
    @JvmField
    var l: String? = null
    /** The error that ended playback, if any. */
    @JvmField
    var error: IOException? = null

    /** Writes each message to the server, lines ended by CRLF. */
    class Channel(private val out: OutputStream) {
        fun e(lines: List<String>) {
            out.write(lines.joinToString("\r\n").toByteArray(Charsets.UTF_8))
            out.flush()
        }
    }

    class UserInfo(@JvmField val username: String, @JvmField val password: String)

    /** The server's challenge: basic, or digest with its realm, nonce and opaque value. */
    class Auth(private val digest: Boolean, private val realm: String, private val nonce: String, private val opaque: String) {
        fun d(user: UserInfo?, uri: Uri?, method: Int): String {
            val info = user!!
            if (!digest) {
                return "Basic " + Base64.encodeToString("${info.username}:${info.password}".toByteArray(), Base64.NO_WRAP)
            }
            try {
                val ha1 = md5("${info.username}:$realm:${info.password}")
                val ha2 = md5("${y_2.METHODS[method]}:$uri")
                val response = md5("$ha1:$nonce:$ha2")
                val header = "Digest username=\"${info.username}\", realm=\"$realm\", nonce=\"$nonce\", uri=\"$uri\", response=\"$response\""
                return if (opaque.isEmpty()) header else "$header, opaque=\"$opaque\""
            } catch (e: NoSuchAlgorithmException) {
                throw ParserException.createForManifestWithUnsupportedFeature(null, e)
            }
        }

        private fun md5(text: String): String =
            MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    companion object {
        @JvmStatic
        fun x(client: m_2, lines: List<String>) {
            if (client.debugLogging) Log.d("RtspClient", lines.joinToString("\n"))
        }

        @JvmStatic
        fun g(client: m_2, error: RtspPlaybackException) {
            client.error = error
        }
    }
}
