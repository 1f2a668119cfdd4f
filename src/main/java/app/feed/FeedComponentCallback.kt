/*
 * A story component of the feed page in use (true) or let go (false): the page holds its story
 * meanwhile (FeedFactory kind 0's component listener).
 */
package app.feed

internal class FeedComponentCallback(private val owner: app.zentabex.ZentaBexView, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) = if (value == true) owner.pause() else owner.resume()
}
