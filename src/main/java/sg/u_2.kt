/*
 * An HTTP URL: its host (e) and the URI the proxy selector is asked with (h).
 */
package sg

import java.net.URI

class u_2(private val uri: URI) {
    val e: String = uri.host.orEmpty()

    fun h(): URI = uri
}
