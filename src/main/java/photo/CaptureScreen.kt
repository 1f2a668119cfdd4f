/*
 * A screen that takes a photo and, once it is saved, shows it for review.
 */
package photo

import java.io.File

interface CaptureScreen {
    fun navigateToPreview(photoFile: File)
}
