/*
 * A request body over a byte array: byteCount bytes from offset, sent with the given content type.
 */
package http

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class DismissCallback(
    private val bytes: ByteArray,
    private val contentType: MediaType?,
    private val byteCount: Int,
    private val offset: Int
) : RequestBody() {
    override fun contentType(): MediaType? = contentType

    override fun contentLength(): Long = byteCount.toLong()

    override fun writeTo(sink: BufferedSink) {
        sink.write(bytes, offset, byteCount)
    }
}
