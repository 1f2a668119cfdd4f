/*
 * One consumer of an activity's window layout with the executor it is called on and the last
 * layout it was given; WindowAttachListener attaches an activity's window once its decor view is
 * attached.
 */
package app.window

import android.app.Activity
import android.view.View
import Q3.i_2
import Q3.k
import java.util.concurrent.Executor

class WindowCallbackEntry(val activity: Activity, val executor: Executor, val consumer: i_2) {
    var lastInfo: k? = null
}

class WindowAttachListener(val session: CameraSession, val activity: Activity) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        view.removeOnAttachStateChangeListener(this)
        val token = activity.window?.attributes?.token ?: return
        session.attachWindow(token, activity)
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
