/*
 * Decides whether an HTTP response may be cached, and resolves a data store file path under the
 * app's files directory.
 */
package app.amani.helpers

import android.content.Context
import java.io.File
import okhttp3.Request as HttpRequest
import okhttp3.Response as HttpResponse

fun isCacheable(response: HttpResponse, request: HttpRequest): Boolean {
    when (response.code) {
        200, 203, 204, 300, 301, 308, 404, 405, 410, 414, 501 -> {}
        // Redirects 302 and 307 are cacheable only with an Expires header, a max-age, or a public
        // or private directive.
        302, 307 -> if (response.header("Expires") == null && response.cacheControl.maxAgeSeconds == -1 && !response.cacheControl.isPublic && !response.cacheControl.isPrivate) {
            return false
        }
        else -> return false
    }
    if (response.cacheControl.noStore) {
        return false
    }
    // The request's cache control is parsed from its headers once and kept (by the request)
    val cacheControl = request.cacheControl
    // A no-store directive on either the response or the request rules out caching.
    return !cacheControl.noStore
}

fun Context.getDataStoreFile(fileName: String) = File(applicationContext.filesDir, "datastore/$fileName")
