/*
 * Context helpers of the app's views: the activity a context belongs to, through its wrappers
 * (null for an application context).
 */
package app.core

import android.app.Activity
import android.content.Context
import util.findActivity

object ShareUtils {
    @JvmStatic
    fun getActivity(context: Context?): Activity? = context?.findActivity()
}
