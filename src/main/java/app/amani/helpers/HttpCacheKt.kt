/*
 * Decides whether an HTTP response may be cached, and resolves a data store file path under the
 * app's files directory.
 */
package app.amani.helpers

import android.content.Context
import java.io.File
import http.HttpRequest
import http.HttpResponse
import httpcache.CacheControlParser

fun isCacheable(response: HttpResponse, request: HttpRequest): Boolean {
    when (response.code) {
        200, 203, 204, 300, 301, 308, 404, 405, 410, 414, 501 -> {}
        // Redirects 302 and 307 are cacheable only with an Expires header, a max-age, or a public
        // or private directive.
        302, 307 -> if (HttpResponse.header("Expires", response) == null && response.cacheControl().maxAgeSeconds == -1 && !response.cacheControl().isPublic && !response.cacheControl().isPrivate) {
            return false
        }
        else -> return false
    }
    if (response.cacheControl().noStore) {
        return false
    }
    // The request's cache control is parsed from its headers once and kept
    var cacheControl = request.lazyCacheControl
    if (cacheControl == null) {
        cacheControl = CacheControlParser.parse(request.headers)
        request.lazyCacheControl = cacheControl
    }
    // A no-store directive on either the response or the request rules out caching.
    return !cacheControl.noStore
}

fun Context.getDataStoreFile(fileName: String) = File(applicationContext.filesDir, "datastore/$fileName")
