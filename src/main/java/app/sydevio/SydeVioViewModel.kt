/*
 * Holds the state for document capture and builds one of two detection back ends. The feature
 * matcher needs both version and xmlFilePath set, which XmlDownloadCallback does before calling
 * it. The TensorFlow Lite object detector is the fallback. Status starts at DOWNLOADING and
 * result at IDLE; the download callback moves them to DOWNLOADED and DEFAULT, or FAILED and GENERIC.
 */
package app.sydevio

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.cache.ui.ViewStateWrapper
import app.callbacks.MatchResultCallback
import app.detection.ObjectDetectionHelper
import app.detection.DeviceOrientation
import app.error.FrameIssue
import app.executors.ExecutorProvider
import app.helpers.Scheduler
import app.matching.FeatureMatcher
import events.SingleLiveEvent
import com.meltenia.jniLibrary.FeatureMatchLib
import datamanager.model.config.Version
import java.util.concurrent.ThreadPoolExecutor

// =====================================================================
//  DOCUMENT CAPTURE VIEW MODEL — Document detection + FaceMatch ViewModel
// =====================================================================

class SydeVioViewModel(application: Application) :
    BaseViewModel(application) {

    // ── State fields ──────────────────────────────────────────────────────────
    var xmlFilePath:     String?         = null
    var version:         Version?        = null
    var bitmap:          Bitmap?         = null
    var bitmapReady:     Boolean         = false
    var featureMatcher:  FeatureMatcher? = null
    var detector:        ObjectDetectionHelper? = null

    val statusLiveData:  MutableLiveData<DownloadState>   = MutableLiveData(DownloadState.DOWNLOADING)
    val resultLiveData:  MutableLiveData<AutoCaptureType> = MutableLiveData(AutoCaptureType.IDLE)
    val taggedHolder:    SingleLiveEvent<Boolean>         = SingleLiveEvent()
    val operationState:  MutableLiveData<FrameIssue>      = MutableLiveData(FrameIssue.NOT_STARTED)
    val scheduler:       Scheduler                        = Scheduler(5)

    // ── Loading methods ───────────────────────────────────────────────────────

    fun loadDetectionModel() {
        // Throws NullPointerException unless version was assigned first; xmlFilePath below has the
        // same requirement.
        val v = version!!
        val engine = FeatureMatcher(v.type, MatchResultCallback(this, 0x15))
        engine.xmlPath = xmlFilePath!!
        // The cast requires that ExecutorProvider hands back a ThreadPoolExecutor; any other
        // executor throws ClassCastException.
        engine.executor = ExecutorProvider(0x18).executor as ThreadPoolExecutor
        val lib = FeatureMatchLib()
        engine.featureMatchLib = lib
        // The native library receives the same type and XML path that the matcher holds.
        lib.stringValues(v.type, engine.xmlPath)
        featureMatcher = engine
    }

    fun loadObjectDetector() {
        detector = ObjectDetectionHelper().apply {
            this.captureMode = DeviceOrientation.LANDSCAPE
            val ctx = getApplication<Application>().applicationContext
            // Keeps at most one detection per image and rejects any detection scoring below 0.30.
            val opts = org.tensorflow.lite.task.vision.detector.ObjectDetector
                .ObjectDetectorOptions.builder()
                .setMaxResults(1)
                .setScoreThreshold(0.30f)
                .build()
            this.detector = org.tensorflow.lite.task.vision.detector.ObjectDetector
                .createFromFileAndOptions(ctx, "id_passport_detection_model.tflite", opts)
            this.executor = ExecutorProvider(0x18).executor as ThreadPoolExecutor
            this.captureMode = DeviceOrientation.LANDSCAPE
            // Links the detector config back to this view model through ViewStateWrapper.
            this.callBack = ViewStateWrapper(this@SydeVioViewModel)
        }
    }
}
