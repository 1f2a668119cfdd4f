/*
 * Barcode scanning parts: the callback told of each decoded result, the result itself, and the
 * capture controller holding the scanner view, the beeper, the handler results are posted to, and
 * the scan screen (activity) that returns the result (with the frame's image when returnImage).
 */
package scanner

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Handler
import android.os.Vibrator
import com.google.zxing.Result

interface ScanCallback {
    fun onScanResult(result: ScanResult)

    fun onResultPoints(points: List<*>)
}

class ScanResult(val result: Result, val frame: SourceFrame) {
    val text: String? get() = result.text
}

/** The camera frame a result was decoded from: its image, its image format and its rotation. */
class SourceFrame(val image: FrameImage, val format: Int, val rotation: Int)

class FrameImage(val data: ByteArray, val width: Int, val height: Int)

interface ScannerView {
    fun pause()
}

class DecoratedScannerView(val scannerView: ScannerView)

// Beeps and vibrates once for a found code.
class BeepManager(private val context: Context) {
    private val toneGenerator by lazy { ToneGenerator(AudioManager.STREAM_MUSIC, 100) }

    fun playBeepSoundAndVibrate() {
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150)
        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.vibrate(200L)
    }
}

class CaptureController(
    val decoratedView: DecoratedScannerView,
    val beepManager: BeepManager,
    val handler: Handler,
    val activity: Activity,
    val returnImage: Boolean
) {
    // Closes the scan screen once its result is set.
    fun closeScanner() = activity.finish()
}
