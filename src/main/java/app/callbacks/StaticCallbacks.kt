/*
 * The story view's listeners that need no page (FeedFactory kind 0): a layer or story loaded, a
 * finger down or up, each logged.
 */
package app.callbacks

import android.util.Log

object StaticCallbacks {
    val layerLoaded: (Any?) -> Unit = { Log.d("FeedStoryView", "layer loaded: $it") }
    val storyLoaded: (Any?) -> Unit = { Log.d("FeedStoryView", "story loaded: $it") }
}

object StaticHandlers {
    val touchDown: (Any?) -> Unit = { Log.d("FeedStoryView", "touch down: $it") }
    val touchUp: (Any?) -> Unit = { Log.d("FeedStoryView", "touch up: $it") }
}
