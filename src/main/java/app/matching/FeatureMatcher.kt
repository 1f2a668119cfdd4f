/*
 * The document capture's template matcher: the document type (parameters) and the template XML it
 * matches frames against, the native matching library, the executor the frames run on, and the
 * callback that takes each outcome (a cropped document or why there is none).
 */
package app.matching

import app.callbacks.MatchResultCallback
import com.meltenia.jniLibrary.FeatureMatchLib
import java.util.concurrent.ThreadPoolExecutor

class FeatureMatcher(val parameters: String, val callback: MatchResultCallback) {
    var xmlPath: String = ""
    var executor: ThreadPoolExecutor? = null
    var featureMatchLib: FeatureMatchLib? = null

    /** The time the last frame's crop started, for the next frame's log line. */
    var lastRunTime: Long? = null
    /** Set once a document was cropped: later frames are not cropped. */
    var finished = false
    /** Set while a frame is being cropped. */
    var busy = false

    val threadPool: ThreadPoolExecutor
        get() = executor!!
    val featureMatcher: FeatureMatchLib
        get() = featureMatchLib!!
    /** The template the frames are matched against. */
    val reference: ByteArray?
        get() = featureMatchLib?.template
}
