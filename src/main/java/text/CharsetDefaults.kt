/*
 * The charset that text is encoded with when a content type names none: UTF-8.
 */
package text

import java.nio.charset.Charset

object CharsetDefaults {
    val DEFAULT: Charset = Charsets.UTF_8
}
