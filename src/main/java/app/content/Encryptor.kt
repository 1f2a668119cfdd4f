/*
 * Makes a value safe to put in a query string of the content API's URL.
 */
package app.content

import java.net.URLEncoder

object Encryptor {
    fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
}
