/*
 * The permission dialog's texts set for an activity (OK, permission denied, change permission);
 * a text not set is null, and the dialog then takes its string resource.
 */
package app.dispatch2

import android.app.Activity
import java.util.WeakHashMap

class DialogTexts {
    private var okText: String? = null
    private var permissionDeniedText: String? = null
    private var changePermissionText: String? = null

    fun getOkText(): String? = okText

    fun getPermissionDeniedText(): String? = permissionDeniedText

    fun getChangePermissionText(): String? = changePermissionText

    companion object {
        private val texts = WeakHashMap<Activity, DialogTexts>()

        @JvmStatic
        @Synchronized
        fun forActivity(activity: Activity): DialogTexts = texts.getOrPut(activity) { DialogTexts() }

        @JvmStatic
        @Synchronized
        fun set(activity: Activity, ok: String?, denied: String?, change: String?) {
            forActivity(activity).apply {
                okText = ok
                permissionDeniedText = denied
                changePermissionText = change
            }
        }
    }
}
