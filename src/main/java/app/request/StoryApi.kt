/*
 * Calls the story API's endpoints (EndpointConstants: story list, products, traffic) and answers
 * with the HTTP status and body. baseUrl, when set, takes the place of the endpoints' fixed scheme
 * and host; the start and the tests point it at the local replacement of the API.
 */
package app.request

import java.net.HttpURLConnection
import java.net.URL

object StoryApi {
    @JvmStatic
    var baseUrl: String? = null

    const val STORIES = "https://api.peltedor.io/sdk/v4.1/stories/{token}"
    const val PRODUCTS = "https://api.peltedor.io/products/sdk/v4.1/{token}"

    fun get(endpoint: String, token: String, query: String? = null): Pair<Int, String> {
        var url = endpoint.replace("{token}", token) + (query?.let { "?$it" } ?: "")
        baseUrl?.let { url = url.replace(Regex("^https://[^/]+"), it.trimEnd('/')) }
        val connection = URL(url).openConnection() as HttpURLConnection
        return try {
            val status = connection.responseCode
            val stream = if (status < 400) connection.inputStream else connection.errorStream
            Pair(status, stream?.bufferedReader()?.use { it.readText() } ?: "")
        } finally {
            connection.disconnect()
        }
    }
}
