/*
 * The feed page header's story progress: a row (container) of one segment per story of the group
 * in the story header's colours (style), which story's segment is active and the time played in
 * it (elapsed, ms).
 */
package app.zentabex

import android.widget.LinearLayout
import progress.ProgressSegment

internal class HeaderProgress(val container: LinearLayout, val style: List<Int>) {
    val segments = ArrayList<ProgressSegment>()
    var activeIndex = 0
    var elapsed = 0L
}
