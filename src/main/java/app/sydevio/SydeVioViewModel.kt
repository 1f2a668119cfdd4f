/*
 * Holds the state for document capture and builds one of two detection back ends. The feature
 * matcher needs both version and xmlFilePath set, which XmlDownloadCallback does before calling
 * it. The TensorFlow Lite object detector is the fallback. Status and result LiveData start at
 * IDLE, and the download callback moves them to SUCCESS or FAILURE.
 */
package app.sydevio

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.cache.ui.ViewStateWrapper
import app.callbacks.MatchResultCallback
import app.detection.DetectorConfig
import app.detection.DeviceOrientation
import app.error.OperationState
import app.executors.ExecutorProvider
import app.helpers.Scheduler
import app.matching.FeatureMatcher
import app.wrap.TaggedHolder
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
    var detector:        DetectorConfig? = null

    val statusLiveData:  MutableLiveData<DocumentStatus>  = MutableLiveData(DocumentStatus.IDLE)
    val resultLiveData:  MutableLiveData<LocalDataEntry>  = MutableLiveData(LocalDataEntry.IDLE)
    val taggedHolder:    TaggedHolder                     = TaggedHolder()
    val operationState:  MutableLiveData<OperationState>  = MutableLiveData(OperationState.NOT_STARTED)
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
        engine.library = lib
        // The native library receives the same type and XML path that the matcher holds.
        lib.stringValues(v.type, engine.xmlPath)
        featureMatcher = engine
    }

    fun loadObjectDetector() {
        detector = DetectorConfig().apply {
            this.orientation = DeviceOrientation.LANDSCAPE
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
            this.orientation = DeviceOrientation.LANDSCAPE
            // Links the detector config back to this view model through ViewStateWrapper.
            this.viewState = ViewStateWrapper(this@SydeVioViewModel)
        }
    }
}
