/*
 * A successful crop attempt: the document cut out of the frame.
 */
package app.error

import android.graphics.Bitmap
import app.core.BaseException

class CroppedImage(val bitmap: Bitmap) : BaseException()
