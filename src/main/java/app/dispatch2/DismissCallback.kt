/*
 * The dismissal of a group list's ad cell (StoryLambda kinds 21 and 24, the feed bar's kind 11 and
 * the story bar's kind 16): the list binds its cells again, without the dismissed ad.
 */
package app.dispatch2

import androidx.recyclerview.widget.RecyclerView

class DismissCallback(val owner: Any?, val kind: Int) : () -> Unit {
    override fun invoke() {
        (owner as RecyclerView).adapter?.notifyDataSetChanged()
    }
}
