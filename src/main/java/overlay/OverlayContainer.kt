/*
 * A story page's overlay of layers: takes the answers its layers give and lets a layer view be
 * removed.
 */
package overlay

import android.view.View
import layer.IndexedAnswerItem
import layer.NumericAnswerItem

interface OverlayContainer {
    fun removeView(view: View)

    fun submitAnswer(item: NumericAnswerItem?, value: Int, userAction: Boolean)

    fun submitAnswer(item: IndexedAnswerItem?, index: Int?, userAction: Boolean)
}
