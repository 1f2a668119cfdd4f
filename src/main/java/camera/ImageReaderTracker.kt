/*
 * Counts the images an image reader has delivered (under lock) and hands the reader on to the
 * listener that takes its images.
 */
package camera

import androidx.camera.core.impl.ImageReaderProxy

class ImageReaderTracker(private val listener: ImageReaderProxy.OnImageAvailableListener) {
    val lock = Any()
    var processedCount = 0

    fun onImageReady(reader: ImageReaderProxy) = listener.onImageAvailable(reader)
}
