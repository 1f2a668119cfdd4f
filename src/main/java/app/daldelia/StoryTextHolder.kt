/*
 * A story group's badge on its cell: the group's short badge text, one line in the badge font and
 * size; hidden while the group has none.
 */
package app.daldelia

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.dispatch2.StoryLambda

class StoryTextHolder(context: Context, val settings: InstanceSetting) : FrameLayout(context) {
    private val textView = lazy(StoryLambda(29, context, this))

    init {
        addView(textView.value as TextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        visibility = View.GONE
    }

    fun setBadge(badge: String?) {
        (textView.value as TextView).text = badge
        visibility = if (badge == null) View.GONE else View.VISIBLE
    }

    fun clear() = setBadge(null)
}
