/*
 * The video of a story page: the video layer it plays (its url is the key of the video cache) and
 * the cache it plays from.
 */
package app.storyview

import android.content.Context
import android.widget.FrameLayout
import app.video.VideoCacheHolder

class StoryVideoView(context: Context, val peltedorLayer: Layer) : FrameLayout(context) {
    class Layer(val url: String?)

    val videoCache = VideoCacheHolder(context.applicationContext)
}
