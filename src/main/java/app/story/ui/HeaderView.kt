/*
 * The story header: the title of the group on screen and which of its stories plays, and where the
 * story's playback is (position, in ms), moved by seeks and started again with each story, over its
 * content view, which show brings back in full. Its progress row has a segment per story of the
 * group: those before the story on screen are full, its own fills as the story's countdown runs
 * (start: the story's duration, 7 s when it has none; pause and resume hold it and let it go on),
 * and when the countdown ends the story is over (onTimeCompleted).
 */
package app.story.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.dorralix.DaldeLia2
import app.util.MainLooperHolder
import app.zentabex.HeaderProgress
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
    internal val progressView = HeaderProgress(binding.stHeaderPagerView, config.story.progressBarColor)
    var position: Long
        get() = progressView.elapsed
        private set(value) { progressView.elapsed = value }
    var duration = 7_000L
        private set
    var timer: MainLooperHolder? = null
    var onTimeCompleted: () -> Unit = {}

    val daldeLiaDelegate = observed<DaldeLia2?>(null) {
        titleView.text = it?.title ?: ""
        progressView.segments.clear()
        binding.stHeaderPagerView.removeAllViews()
        addSegments(it?.stories?.size ?: 0)
    }
    var daldeLia: DaldeLia2? by daldeLiaDelegate
    val storyIndexDelegate = observed<Int?>(null) {
        reset()
        progressView.activeIndex = it ?: 0
        fill()
    }
    var storyIndex: Int? by storyIndexDelegate

    /** The story on screen plays: its countdown runs from the start, held from the outset when paused. */
    fun start(storyDuration: Long?, paused: Boolean) {
        duration = storyDuration ?: 7_000L
        runFrom(0L, paused)
    }

    // A countdown for the rest of the story, one tick per thousandth of it, as the feed's progress runs.
    private fun runFrom(time: Long, paused: Boolean) {
        timer?.cancel()
        position = time
        fill()
        timer = MainLooperHolder(context, (duration - time).coerceAtLeast(0L), (duration / 1000).coerceAtLeast(1L)).apply {
            onTick = { played -> position = time + played; fill() }
            onFinish = { timer = null; onTimeCompleted() }
            start()
            if (paused) pause()
        }
    }

    fun pause() = timer?.pause()

    fun resume() = timer?.resume()

    fun reset() {
        timer?.cancel()
        timer = null
        position = 0L
    }

    fun seekTo(time: Long) {
        position = time.coerceAtLeast(0L)
        timer?.let { runFrom(position, it.isPaused) } ?: fill()
    }

    // Segments before the story on screen are full, its own shows the time played, the rest are empty.
    private fun fill() = progressView.segments.forEachIndexed { index, segment ->
        segment.progress = when {
            index < progressView.activeIndex -> segment.max
            index > progressView.activeIndex -> 0
            else -> (position * segment.max / duration.coerceAtLeast(1L)).toInt().coerceAtMost(segment.max)
        }
    }

    fun seekBy(offset: Long) = seekTo(position + offset)

    // Stories added to the group get their segments in the pager row, sharing it equally.
    fun addSegments(count: Int) = repeat(count) {
        val segment = ProgressSegment(context, progressView.style)
        progressView.segments.add(segment)
        binding.stHeaderPagerView.addView(segment, LinearLayout.LayoutParams(0, -2, 1f))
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
