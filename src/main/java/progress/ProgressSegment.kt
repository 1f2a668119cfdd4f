/*
 * One story's segment of a header's progress row: a horizontal bar in the style's colours (its
 * first the progress, its second the track), filled in thousandths of the story.
 */
package progress

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ProgressBar

class ProgressSegment(context: Context, style: List<Int>) :
    ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal) {
    init {
        max = 1000
        style.getOrNull(0)?.let { progressTintList = ColorStateList.valueOf(it) }
        style.getOrNull(1)?.let { progressBackgroundTintList = ColorStateList.valueOf(it) }
    }
}
