/*
 * A countdown layer of a story: its title over the time left until the layer's end time (days,
 * hours, minutes, seconds). It reports itself rendered, then its state (running or over) as
 * loaded.
 */
package app.animation

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.dorralix.CartContext
import app.dorralix.CountdownLayer
import com.fentavio.peltedor.config.STRConfig
import java.util.concurrent.TimeUnit

class CountdownLayerView(context: Context, private val config: STRConfig) : BannerItemAction(context) {

    lateinit var peltedorLayer: CountdownLayer
    var onStateChange: () -> Any? = {}
    val timeView = TextView(context)

    val isOver: Boolean
        get() = System.currentTimeMillis() >= peltedorLayer.endTime

    override fun setLayerItem(item: CartContext) {
        super.setLayerItem(item)
        peltedorLayer = item.content as CountdownLayer
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = peltedorLayer.title; typeface = config.story.interactiveTypeface })
            addView(timeView)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        timeView.text = timeLeft()
        onLayerLoad()
        onStateChange()
    }

    fun timeLeft(): String {
        val left = maxOf(0L, peltedorLayer.endTime - System.currentTimeMillis())
        return "%02d:%02d:%02d:%02d".format(
            TimeUnit.MILLISECONDS.toDays(left), TimeUnit.MILLISECONDS.toHours(left) % 24,
            TimeUnit.MILLISECONDS.toMinutes(left) % 60, TimeUnit.MILLISECONDS.toSeconds(left) % 60,
        )
    }

    override fun onTimeUpdate(time: Long) {
        timeView.text = timeLeft()
    }
}
