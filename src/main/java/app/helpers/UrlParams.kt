/*
 * Reads one value out of a URL-encoded key=value&... string, and makes the unique ids that key
 * the entries of an analytics report.
 */
package app.helpers

import java.net.URLDecoder
import java.util.UUID

object UrlParams {
    fun param(data: String, key: String): String? = data.split('&')
        .map { it.split('=', limit = 2) }
        .firstOrNull { it.size == 2 && URLDecoder.decode(it[0], "UTF-8") == key }
        ?.let { URLDecoder.decode(it[1], "UTF-8") }

    fun uniqueId(): String = UUID.randomUUID().toString()
}
