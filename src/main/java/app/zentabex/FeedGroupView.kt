/*
 * One story group in the vertical feed as its story actions see it: the pager with the group's
 * stories, the overlay with the progress timer, the banner, the item view, the swipe handling and
 * the tracker; which story is current, and where playback is.
 */
package app.zentabex

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.dorralix.DaldeLia2
import app.dorralix.Story2
import app.locale.LocaleManager
import app.story.ui.StoryGestureHandler
import app.story.ui.StoryPager
import app.tracking.AnalyticsTracker
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig

class FeedGroupView(
    context: Context,
    val config: PeltedorZentaBexConfig,
    val tracker: AnalyticsTracker,
    localization: LocaleManager,
) : FrameLayout(context) {
    val storyPager = StoryPager(context).also { addView(it) }
    val repository: View = storyPager
    val zentaBexItemView = View(context).also { addView(it) }
    val overlayHolder = FeedOverlayHolder(FrameLayout(context).also { addView(it) }, ProgressTimer { currentStory?.currentTime = it })
    val placeholderView = FeedBanner(TextView(context).also { addView(it) }, localization)
    var onDismiss: () -> Unit = {}
    val gestureHandler = StoryGestureHandler({ translationY = it }, { dismissed ->
        translationY = 0f
        if (dismissed) onDismiss()
    }, 300f)
    var daldeLia: DaldeLia2? = null
    var currentIndex: Int? = null
    var currentStory: Story2? = null
    var state = FeedState.Idle
}
