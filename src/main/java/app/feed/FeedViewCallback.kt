/*
 * A presenter feed view's callbacks of its group list, by kind: 0 the list showed its first group,
 * which the presenter listener hears as the feed shown.
 */
package app.feed

class FeedViewCallback(private val view: ZentaBexView, private val kind: Int) : () -> Unit {
    override fun invoke() {
        view.presenterListener?.zentaBexShown(view)
    }
}
