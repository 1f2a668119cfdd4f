/*
 * A DASH source's error state: its manifest loader and the fatal manifest error, if one came.
 */
package media

import androidx.media3.exoplayer.upstream.LoaderErrorThrower
import java.io.IOException

class DashSource(val loader: LoaderErrorThrower) {
    var manifestFatalError: IOException? = null
}
