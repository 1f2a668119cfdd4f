/*
 * Barcode scanning parts: the callback told of each decoded result, the result itself, and the
 * capture controller holding the scanner view, the beeper and the handler results are posted to.
 */
package scanner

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

class ScanResult(val result: Result) {
    val text: String? get() = result.text
}

interface ScannerView {
    fun pause()
}

class DecoratedScannerView(val scannerView: ScannerView)

// Beeps and vibrates once for a found code.
class BeepManager(private val context: Context) {
    fun playBeepSoundAndVibrate() {
        ToneGenerator(AudioManager.STREAM_MUSIC, 100).startTone(ToneGenerator.TONE_PROP_BEEP, 150)
        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.vibrate(200L)
    }
}

class CaptureController(
    val decoratedView: DecoratedScannerView,
    val beepManager: BeepManager,
    val handler: Handler,
    private val onResult: (ScanResult) -> Unit
) {
    // Hands a decoded result to the screen that started the scan.
    fun returnResult(result: ScanResult) {
        onResult(result)
    }
}
