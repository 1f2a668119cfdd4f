/*
 * The activity a context belongs to: the context itself, or the first activity found through its
 * wrappers (a themed or view context); null for an application context.
 */
package util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.findActivity(): Activity? {
    var current: Context? = this
    while (current is ContextWrapper) {
        if (current is Activity) return current
        current = current.baseContext
    }
    return null
}
