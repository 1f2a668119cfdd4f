/*
 * Drives one story's progress bar from a countdown timer. start seeds the bar from the elapsed
 * time and builds a timer for the remaining time that ticks once per bar step. When the timer
 * finishes, the controller resets itself and then calls onTimeCompleted. reset cancels and
 * detaches the timer and returns the bar to 0 out of 1000. The bar view is built lazily on first
 * use and tinted from the config. timer, isRunning and isPaused are public, so an owner can pause
 * or resume the timer directly.
 */
package app.zentabex

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import app.dispatch.ClickAction
import app.dispatch2.DispatchLambda
import app.dispatch2.PropertyObserver
import app.util.MainLooperHolder
import androidx.appcompat.widget.AppCompatSeekBar as LayerView
import com.fentavio.peltedor.R
import app.dorralix.Story2 as PeltedorItem
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig

internal class StoryProgressController(
    val layout: ViewGroup,
    private val config: PeltedorZentaBexConfig
) {

    var timer: MainLooperHolder? = null
    /**
     * Used whenever start receives a null duration.
     */
    var durationMillis = 7_000L
    var elapsed = 0L

    var isRunning = false
    var isPaused = false

    internal var peltedorItem: PeltedorItem? by PropertyObserver(this, 3)

    var onSeekProgressChanged: (Long) -> Unit = {}
    var onTimeUpdated: (Long, Long) -> Unit = { _, _ -> }
    /**
     * lateinit, so it must be assigned before any timer started here finishes.
     */
    lateinit var onTimeCompleted: ClickAction
    var onUserSeekStarted: ClickAction = {}
    var onSeekTouched: ClickAction = {}
    var onUserSeek: (Long) -> Unit = {}
    var onUserSeekEnded: ClickAction = {}

    /**
     * Both layers are tinted with SRC_IN, which keeps each layer's shape and replaces its color.
     * The background uses peltedorStyle.backgroundColor, else progressBarColor[1], and the progress
     * uses progressColor, else progressBarColor[0]. The drawable must contain both layer ids,
     * because each non-null cast throws otherwise.
     */
    private val progressBarLazy: Lazy<LayerView> = lazy {
        val progressBar = LayerView(layout.context, null)
        val layerDrawable =
            AppCompatResources.getDrawable(layout.context, R.drawable.homeassistant_progressbar)
                    as LayerDrawable?
        (layerDrawable?.findDrawableByLayerId(android.R.id.background) as Drawable).apply {
            setColorFilter(
                PorterDuffColorFilter(
                    config.peltedorStyle?.backgroundColor
                        ?: config.story.progressBarColor[1],
                    PorterDuff.Mode.SRC_IN
                )
            )
        }
        (layerDrawable?.findDrawableByLayerId(android.R.id.progress) as Drawable).apply {
            setColorFilter(
                PorterDuffColorFilter(
                    config.peltedorStyle?.progressColor
                        ?: config.story.progressBarColor[0],
                    PorterDuff.Mode.SRC_IN
                )
            )
        }
        progressBar.progressDrawable = layerDrawable
        val thumb: Drawable? =
            AppCompatResources.getDrawable(layout.context, R.drawable.homeassistant_progressbar_thumb)
        progressBar.thumb = thumb // Set the custom thumb here

        val resources = layout.resources
        progressBar.setPadding(
            resources.getDimensionPixelSize(R.dimen.layer_padding_start),
            resources.getDimensionPixelSize(R.dimen.layer_padding_top),
            resources.getDimensionPixelSize(R.dimen.layer_padding_end),
            resources.getDimensionPixelSize(R.dimen.layer_padding_bottom)
        )
        // Inside the lazy lambda, this is the controller, so seek changes are routed back to it.
        progressBar.setOnSeekBarChangeListener(ProgressSeekListener(this))
        // A seek starts with the finger down on the bar: the owner keeps the drag from its parents
        // (the group pager would take it first as a swipe).
        progressBar.setOnTouchListener { _, event -> if (event.actionMasked == MotionEvent.ACTION_DOWN) onSeekTouched(); false }

        progressBar
    }
    /**
     * The first read, from start or reset, builds and configures the view.
     */
    internal val progressBar by progressBarLazy

    // The bar as the story change re-adds it (PropertyObserver kind 3).
    fun getProgressBar(): LayerView = progressBar

    fun start(durationMs: Long?, elapsedMs: Long) {
        isRunning = true
        elapsed = elapsedMs
        durationMillis = durationMs ?: 7_000L

        // Converting to Double avoids integer division. For example, with elapsed 3500, duration
        // 7000 and max 1000, the progress is 0.5 × 1000 = 500.
        progressBar.progress = (elapsed.toDouble() / durationMillis * progressBar.max).toInt()

        // The timer runs only for the remaining time and ticks every duration / max ms. For
        // example, 7000 / 1000 gives 7 ms per tick, so each tick matches one unit of the bar.
        val timer = MainLooperHolder(
            layout.context,
            durationMillis - elapsedMs,
            durationMillis / progressBar.max
        )

        // reset runs before onTimeCompleted, so a new start made inside the callback is not
        // cancelled afterwards.
        timer.onFinish = {
            reset()
            onTimeCompleted.invoke()
        }

        timer.onTick = DispatchLambda(this, 5)

        timer.start()
        // Stored only after start, so owners can pause, resume or cancel this same instance.
        this.timer = timer
    }

    fun reset() {
        timer?.cancel()
        // The callbacks are cleared so that a cancelled timer can no longer reach this controller.
        timer?.onFinish = null
        timer?.onTick = null
        timer = null
        progressBar.progress = 0
        // Restores the 1000-step scale that start uses to compute the tick interval.
        progressBar.max = 1000
        elapsed = 0L
        isRunning = false
    }
}
