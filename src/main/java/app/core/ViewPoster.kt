/*
 * Posts a step to a view's message queue, to run once the view is laid out.
 */
package app.core

import android.view.View

object ViewPoster {
    fun post(view: View, action: Runnable): Boolean = view.post(action)
}
