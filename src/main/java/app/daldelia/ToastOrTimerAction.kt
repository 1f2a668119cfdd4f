/*
 * Two-argument function object whose behavior is picked by count: 0 compares a playback position
 * against a limit and finishes the current item, any other value shows a custom toast. target and
 * selectedIconSet carry each mode's context, either a limit and a GroupPlaybackController or a
 * ZentaBexView and a Context.
 */
package app.daldelia

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import app.product.ZentaBexView
import app.display.ScreenMetrics
import com.fentavio.peltedor.R
import kotlin.jvm.internal.Lambda

class ToastOrTimerAction(
    private val count: Int,
    private val target: Any?,
    private val selectedIconSet: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any {
        if (this.count == 0) {
            val positionMs = (first as Number).toLong()
            val secondAsLong = (second as Number).toLong()
            val firstAsLong = this.target as Long?
            val firstAsLongOrSecond = firstAsLong ?: secondAsLong
            // The limit is the smaller of target and second, or second when target is null; e.g.
            // target 7000, second 5000 and position 5000 triggers. Then pending start and timer
            // are cleared and onPlayerReady receives the current item.
            if (positionMs >= minOf(firstAsLongOrSecond, secondAsLong)) {
                val controller = this.selectedIconSet as GroupPlaybackController
                controller.player?.stop()
                controller.cancelPendingStart()
                controller.playbackTimer?.cancel()
                controller.playbackTimer = null
                controller.onPlayerReady?.invoke(controller.currentItem)
            }
        } else {
            val toastMessage = first as String?
            val iconResId = second as Int?
            val zentaBexView = this.target as ZentaBexView
            // Any earlier toast is cancelled before a new one replaces it in
            // zentaBexView.toast, so at most one shows at a time.
            zentaBexView.toast?.cancel()
            val context = this.selectedIconSet as Context
            // toast layout
            val inflatedView = LayoutInflater.from(context).inflate(2131559152, null as ViewGroup?)
            val messageView = inflatedView.findViewById<TextView>(R.id.toast_text)
            messageView.text = toastMessage
            val iconView = inflatedView.findViewById<ImageView>(R.id.toast_image)
            // Without an icon id the image view keeps whatever the inflated layout gives it.
            if (iconResId != null) {
                iconView.setImageResource(iconResId)
            }
            zentaBexView.toast = Toast(context)
            zentaBexView.toast?.duration = Toast.LENGTH_SHORT
            zentaBexView.toast?.setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, ScreenMetrics.dpToPx(16).toInt())
            zentaBexView.toast?.view = inflatedView
            zentaBexView.toast?.show()
        }
        return Unit
    }
}
