/*
 * Runs one of three jobs chosen by kind. Kinds 0 and 1 send a timed event to the player's
 * analytics collector and notify the player's listeners when the payload is the current video
 * output. Any other kind runs the object detector on a bitmap, crops the first detection and
 * scores its sharpness by counting strong Laplacian responses. If the crop is sharp enough and
 * passes its label's validation, the crop goes to the capture view model. The helper's
 * isProcessing flag is raised at the start and lowered on every rejecting path, so only an emitted
 * capture leaves it set.
 */
package app.capture

import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Log
import androidx.car.app.a_2
import app.analytics.TimedEvent
import app.core.BitmapCropper
import app.detection.ObjectDetectionHelper
import app.detection.ValidationMode
import app.sydevio.SydeVioViewModel
import app.events.ListenerEvent
import app.model.DetectionResult
import app.playback.PlayerListener
import app.video.VideoFrameHandler
import org.tensorflow.lite.support.image.TensorImage

/**
 * target and payload are cast inside run according to kind, so a mismatched pair fails with
 * ClassCastException only when the task runs. startTime is a millisecond stamp used both in the
 * timed event and in the elapsed-time log.
 */
class DetectionTask(val target: Any?, val payload: Any?, val startTime: Long, val kind: Int) :
    Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val listener = (target as VideoFrameListener)
                val player = listener.owner.player
                val analyticsCollector = player.analyticsCollector
                val eventTime = analyticsCollector.currentEventTime()
                analyticsCollector.sendEvent(eventTime, 26, TimedEvent(eventTime, payload, startTime, 2))
                // Identity check: listeners are told only when the payload is the very object the
                // player now uses as its output, not merely an equal one.
                if (player.videoOutput === payload) {
                    player.listeners.sendEvent(26, a_2(26))
                }
            }

            // Same flow as kind 0, except the target is a frame handler whose listener must be a
            // PlayerListener, the event ends with 0 instead of 2, and listeners receive
            // ListenerEvent(24).
            1 -> {
                val handler = (target as VideoFrameHandler)
                val player = (handler.listener as PlayerListener).player
                val analyticsCollector = player.analyticsCollector
                val eventTime = analyticsCollector.currentEventTime()
                analyticsCollector.sendEvent(eventTime, 26, TimedEvent(eventTime, payload, startTime, 0))
                if (player.videoOutput === payload) {
                    player.listeners.sendEvent(26, ListenerEvent(24))
                }
            }

            else -> {
                val task = (target as ObjectDetectionHelper)
                task.bitmap = payload as Bitmap
                // Raised before detection so code checking the flag can skip frames while this one
                // is analysed.
                task.isProcessing = true
                val image = TensorImage.fromBitmap(task.bitmap)
                val objects = task.detector.detect(image)
                // holds the label of the last detection
                var lastLabel = ""
                // Each detection keeps only its first category, which throws if that list is
                // empty. Only docList.first() is cropped and validated below.
                val docList = objects.map { e ->
                    val cat = e.categories.first()
                    lastLabel = cat.label
                    val score = cat.score
                    DetectionResult(e.boundingBox, score, null, lastLabel, null, 0)
                }
                if (docList.isNotEmpty()) {
                    var croppedImage: Bitmap? = null
                    // Ordinal 1 crops and then rotates by -90 degrees, while ordinal 0 uses the
                    // crop as is.
                    when (task.captureMode.ordinal) {
                        1 -> {
                            val rotatedOC = BitmapCropper.crop(task, task.bitmap!!, docList.first().bounds)
                            val matrix = Matrix()
                            matrix.postRotate(-90F)
                            croppedImage = Bitmap.createBitmap(
                                rotatedOC,
                                0,
                                0,
                                rotatedOC.width,
                                rotatedOC.height,
                                matrix,
                                true
                            )
                        }

                        0 -> {
                            croppedImage = BitmapCropper.crop(task, task.bitmap!!, docList.first().bounds)
                        }
                    }

                    // A fixed 256 by 256 size makes the sharpness count below comparable across
                    // crops of any original size.
                    val scaledImage = Bitmap.createScaledBitmap(
                        croppedImage!!,
                        256,
                        256,
                        true
                    )
                    // Four-neighbour Laplacian: a flat patch sums to zero, while a pixel that
                    // differs from its neighbours gives a large magnitude.
                    val laplaceFactor = Array<IntArray?>(3, { IntArray(3) })
                    laplaceFactor[0] = intArrayOf(0, 1, 0)
                    laplaceFactor[1] = intArrayOf(1, -4, 1)
                    laplaceFactor[2] = intArrayOf(0, 1, 0)

                    val row = scaledImage.width
                    val col = scaledImage.height

                    val orgRGB = IntArray(col * row)

                    scaledImage.getPixels(orgRGB, 0, row, 0, 0, row, col)

                    // grayscale copy of the scaled image
                    val grayRGB: Array<IntArray?> = Array(col, {
                        IntArray(
                            row
                        )
                    })
                    for (i in 0..<col) {
                        for (j in 0..<row) {
                            var gray = orgRGB[row * i + j]
                            val r = gray and 0xff
                            val g = (gray shr 8) and 0xff
                            val b = (gray shr 16) and 0xff
                            // The three channel bytes are weighted 0.3, 0.59 and 0.11 and
                            // truncated, so all three at 100 give a gray of about 100.
                            gray = (b * 0.3 + g * 0.59 + r * 0.11).toInt()
                            // Packed as opaque with the gray level in all three bytes, so masking
                            // with 0xff in the convolution reads it back.
                            grayRGB[i]!![j] =
                                -0x1000000 or (gray shl 16) or (gray shl 8) or (gray)
                        }
                    }

                    // counts the pixels whose Laplacian response exceeds the threshold
                    var blurExtent = 0
                    // Only positive responses above 50 count. A centre of 100 with neighbours of
                    // 120 gives 480 - 400 = 80 and is counted, but a centre of 120 with neighbours
                    // of 100 gives -80 and is not.
                    var maxConvolutionValue = 50
                    val MINIMUM_RESOLUTION = 1500
                    val maxRow = col - 1
                    val maxCol = row - 1
                    // Border pixels are skipped so the 3x3 window stays inside the image, leaving
                    // 254 x 254 = 64516 tested positions.
                    for (i in 1..<maxRow) {
                        for (j in 1..<maxCol) {
                            var newValue = 0
                            //3*3 convolution kernel
                            for (x in 0..2) {
                                for (y in 0..2) {
                                    newValue += (grayRGB[i - 1 + x]!![j - 1 + y] and 0xff) * laplaceFactor[x]!![y]
                                }
                            }
                            if (newValue > maxConvolutionValue) {
                                blurExtent++
                            }
                        }
                    }
                    // Sharpness requires at least 1500 of those 64516 positions, about 2.3
                    // percent, to pass the threshold.
                    if (blurExtent < MINIMUM_RESOLUTION) {
                        // nothing is emitted; the view model is only accessed
                        task.callBack.target as SydeVioViewModel
                        task.isProcessing = false
                    } else {
                        // The result keeps the first detection's box and confidence but pairs them
                        // with lastLabel, the crop and its sharpness count.
                        val bestCrop = docList.first()

                        val res = DetectionResult(
                            bestCrop.bounds,
                            bestCrop.confidence,
                            null,
                            lastLabel,
                            croppedImage,
                            blurExtent
                        )
                        // The label picks the validation mode: "pa" uses StrictPA and "id" uses
                        // StrictID. Any other label is rejected without validation.
                        if (lastLabel == "pa" && ObjectDetectionHelper.isValid(res, ValidationMode.StrictPA) ||
                            lastLabel == "id" && ObjectDetectionHelper.isValid(res, ValidationMode.StrictID)
                        ) {
                            val viewModel = task.callBack.target as SydeVioViewModel
                            // The image is stored before the flag is posted, so an observer
                            // reacting to true can read it. isProcessing stays true on this path.
                            viewModel.bitmap = croppedImage
                            viewModel.taggedHolder.postValue(true)
                            Log.d("SydeVio", "Image capture emitted: ")
                        } else {
                            task.isProcessing = false
                            // nothing is emitted; the view model is only accessed
                            task.callBack.target as SydeVioViewModel
                        }
                    }
                } else {
                    // nothing is emitted; the view model is only accessed
                    task.callBack.target as SydeVioViewModel
                    task.isProcessing = false
                }

                // Logged on every detection path, emitted or not. The difference is taken from a
                // second clock read, not from the end value shown.
                Log.d(
                    "GenericAutoCapture",
                    "Execution start: $startTime,  Execution end : ${System.currentTimeMillis()}" +
                        ",  Execution difference: ${System.currentTimeMillis() - startTime} "
                )
            }
        }
    }
}
