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
}
