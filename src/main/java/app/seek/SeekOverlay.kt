/*
 * The seek indicator over a long video: the overlay view that fades in on each seek and hides again
 * after a while (handler), and the indicator with its backward and forward labels, which counts the
 * seconds of seeks in a row in one direction.
 */
package app.seek

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dorralix.Story2
import app.locale.LocaleManager

class SeekOverlay(val view: View, val localization: LocaleManager) {
    val handler = Handler(Looper.getMainLooper())
    var story: Story2? = null
    var indicator: Indicator? = null

    class Binding(val backwardText: TextView, val forwardText: TextView)

    class Indicator(val overlay: SeekOverlay, val binding: Binding) {
        var isBackward: Boolean? = null
        var seekSeconds = 0
    }
}
