/*
 * A countdown layer of a story: its title over the time left until the layer's end time (days,
 * hours, minutes, seconds). It reports itself rendered, then its state (running or over) as
 * loaded. The bell under it sets or removes a reminder of the story (ClickHandler action 20).
 */
package app.animation

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.dorralix.CartContext
import app.dorralix.CountdownLayer
import app.dorralix.Story2
import app.story.view.StoryLayout
import app.zentabex.ClickHandler
import com.fentavio.peltedor.R
import com.fentavio.peltedor.config.STRConfig
import java.util.concurrent.TimeUnit

class CountdownLayerView(context: Context, private val config: STRConfig) : BannerItemAction(context) {

    lateinit var peltedorLayer: CountdownLayer
    var onStateChange: () -> Any? = {}
    val timeView = TextView(context)
    val backgroundView = View(context).apply { setOnClickListener(ClickHandler(this@CountdownLayerView, 20)) }
    val reminderHelper by lazy { ReminderHelper(context) }
    private var reminderSet = false

    // The story and group of the story layout that shows the layer.
    val story: Story2
        get() = (parent as StoryLayout).peltedorItem
    val groupId: String?
        get() = (parent as StoryLayout).adapter?.id

    val isOver: Boolean
        get() = System.currentTimeMillis() >= peltedorLayer.endTime

    override fun setLayerItem(item: CartContext) {
        super.setLayerItem(item)
        peltedorLayer = item.content as CountdownLayer
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = peltedorLayer.title; typeface = config.story.interactiveTypeface })
            addView(timeView)
            addView(backgroundView, LinearLayout.LayoutParams(64, 64))
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        backgroundView.setBackgroundResource(backgroundResId())
        timeView.text = timeLeft()
        onLayerLoaded()
        onStateChange()
    }

    fun timeLeft(): String {
        val left = maxOf(0L, peltedorLayer.endTime - System.currentTimeMillis())
        return "%02d:%02d:%02d:%02d".format(
            TimeUnit.MILLISECONDS.toDays(left), TimeUnit.MILLISECONDS.toHours(left) % 24,
            TimeUnit.MILLISECONDS.toMinutes(left) % 60, TimeUnit.MILLISECONDS.toSeconds(left) % 60,
        )
    }

    fun eventData(): CartContext = cartContext

    fun setReminderSet(value: Boolean) {
        reminderSet = value
    }

    fun backgroundResId(): Int = if (reminderSet) R.drawable.st_reminder_set else R.drawable.st_reminder_unset

    override fun onTimeUpdate(time: Long) {
        timeView.text = timeLeft()
    }
}
