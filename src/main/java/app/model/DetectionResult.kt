/*
 * A document found in a frame: its box, the detector's confidence, its label, the cropped image
 * and how sharp that crop is (the count of strong edge responses).
 */
package app.model

import android.graphics.Bitmap
import android.graphics.RectF

class DetectionResult(
    val bounds: RectF,
    val confidence: Float,
    val mask: Any?,
    val label: String,
    val image: Bitmap?,
    val sharpness: Int
)
