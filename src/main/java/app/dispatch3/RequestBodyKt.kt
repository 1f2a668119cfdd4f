/*
 * Converts a string into a DismissCallback holding its encoded bytes, content type, byte count and
 * a zero offset. It also rethrows VirtualMachineError, ThreadDeath and LinkageError, while any
 * other throwable simply returns to the caller.
 */
@file:JvmName("RequestBodyKt")

package app.dispatch3

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import bounds.RangeChecks
import http.DismissCallback
import okhttp3.MediaType
import java.nio.charset.Charset
import text.CharsetDefaults

fun String.toRequestBody(contentType: MediaType?): DismissCallback {
    var charset: Charset = CharsetDefaults.DEFAULT
    var contentType: MediaType? = contentType
    contentType?.let {
        var charset2 = it.charset(null)
        // For example, "text/plain" is reparsed as "text/plain; charset=utf-8", and the bytes are
        // encoded with CharsetDefaults.DEFAULT.
        if (charset2 == null) {
            // No charset declared: encode as UTF-8 and say so in the content type
            contentType = "$it; charset=utf-8".toMediaTypeOrNull()
        } else {
            charset = charset2
        }
    }
    val bytes = toByteArray(charset)
    val length = bytes.size
    RangeChecks.checkOffsetAndCount(bytes.size, 0, length)
    return DismissCallback(bytes, contentType, length, 0)
}

fun rethrowFatal(failure: Throwable) {
    if (failure is VirtualMachineError) {
        throw failure
    }
    if (failure is ThreadDeath) {
        throw failure
    }
    if (failure is LinkageError) {
        throw failure
    }
}
