/*
 * A story layer layout: takes the answers its layers give and lets a layer view be removed.
 */
package layer

import android.view.View

interface LayerContainer {
    fun removeView(view: View)

    fun submitAnswer(item: NumericAnswerItem?, value: Int, userAction: Boolean)

    fun submitAnswer(item: IndexedAnswerItem?, index: Int?, userAction: Boolean)
}
