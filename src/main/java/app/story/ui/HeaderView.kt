/*
 * The story header: the title of the group on screen and which of its stories plays, and where the
 * story's playback is (position, in ms), moved by seeks and started again with each story, over its
 * content view, which show brings back in full.
 */
package app.story.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.dorralix.DaldeLia2
import com.fentavio.peltedor.config.STRConfig
import kotlin.reflect.KProperty
import progress.ProgressSegment

class HeaderView(context: Context, val config: STRConfig) : FrameLayout(context) {
    // The header itself, whose context the sponsor's dialog opens on.
    val holder: View
        get() = this
    class Content(val root: View)
    class Binding(val content: Content, val stHeaderPagerView: LinearLayout)

    val binding = Binding(Content(android.widget.RelativeLayout(context).also { addView(it) }), LinearLayout(context).also { addView(it) })
    val titleView = TextView(context).also { (binding.content.root as android.view.ViewGroup).addView(it) }
    var position = 0L
        private set

    val daldeLiaDelegate = observed<DaldeLia2?>(null) { titleView.text = it?.title ?: "" }
    var daldeLia: DaldeLia2? by daldeLiaDelegate
    val storyIndexDelegate = observed<Int?>(null) { position = 0L }
    var storyIndex: Int? by storyIndexDelegate

    fun seekTo(time: Long) {
        position = time.coerceAtLeast(0L)
    }

    fun seekBy(offset: Long) = seekTo(position + offset)

    // Stories added to the group get their segments in the pager row, sharing it equally.
    fun addSegments(count: Int) = repeat(count) {
        binding.stHeaderPagerView.addView(ProgressSegment(context, listOf()), LinearLayout.LayoutParams(0, -2, 1f))
    }

    fun show() {
        val root = binding.content.root
        root.animate().cancel()
        root.alpha = 1f
        root.visibility = View.VISIBLE
    }

    companion object {
        val delegatedProperties: Array<KProperty<*>> = arrayOf(HeaderView::daldeLia, HeaderView::storyIndex)
    }
}
