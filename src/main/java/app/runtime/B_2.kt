/*
 * Collects the headers of one RTSP request: the user agent, the sequence number and the session
 * (when known) first, then each added name and value in order.
 */
package app.runtime

import com.google.common.collect.ImmutableListMultimap

class B_2(userAgent: String?, sessionId: String?, cSeq: Int) {
    @JvmField
    val a: ImmutableListMultimap.Builder<String, String> = ImmutableListMultimap.builder()

    init {
        if (userAgent != null) a.put("User-Agent", userAgent)
        a.put("CSeq", cSeq.toString())
        if (sessionId != null) a.put("Session", sessionId)
    }

    fun n(name: String?, value: String?): B_2 {
        a.put(name!!, value!!)
        return this
    }
}
