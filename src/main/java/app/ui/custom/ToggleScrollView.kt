/*
 * A scroll view whose scrolling can be switched off. While interceptTouches is false it neither
 * takes touches from its children nor accepts a starting down event, so no gesture begins on it.
 */
package app.ui.custom

import android.content.Context
import android.view.MotionEvent
import android.widget.ScrollView

class ToggleScrollView(context: Context) : ScrollView(context) {

    /**
     * If true, touch events are intercepted and handled as usual.
     * If false, touches are not intercepted and down events are ignored.
     */
    var interceptTouches = false

    /**
     * Intercepts touch events only while [interceptTouches] is true.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (!interceptTouches) return false
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (!interceptTouches) return false
            return super.onTouchEvent(ev)
        }
        // Non-down events reach the base class whatever the flag says. They normally arrive only
        // after a down was accepted.
        return super.onTouchEvent(ev)
    }

}
