/*
 * MIME type checks (media3's MimeTypes): isText tells text tracks.
 */
package media

import androidx.media3.common.MimeTypes

object MimeTypeUtil {
    @JvmStatic
    fun isText(mimeType: String?): Boolean = MimeTypes.isText(mimeType)
}
