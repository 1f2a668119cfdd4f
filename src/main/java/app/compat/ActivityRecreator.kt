/*
 * The reflective lookups an activity's recreate needs before API 28 (DispatchRunnable kind 16):
 * the activity's token and main thread fields, and the thread's stop and relaunch methods (null
 * where the platform lacks them).
 */
package app.compat

import android.app.Activity
import android.content.res.Configuration
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

object ActivityRecreator {
    val threadClass: Class<*>? = runCatching { Class.forName("android.app.ActivityThread") }.getOrNull()
    val mainHandler = Handler(Looper.getMainLooper())
    val tokenField: Field by lazy { field("mToken") }
    val threadField: Field by lazy { field("mMainThread") }
    val stopMethod: Method? = method("performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType!!, String::class.java)
    val legacyStopMethod: Method? = method("performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType!!)
    val relaunchMethod: Method? = method(
        "requestRelaunchActivity", IBinder::class.java, List::class.java, List::class.java,
        Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, Configuration::class.java,
        Configuration::class.java, Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!,
    )

    private fun field(name: String): Field = Activity::class.java.getDeclaredField(name).apply { isAccessible = true }

    private fun method(name: String, vararg types: Class<*>): Method? =
        runCatching { threadClass?.getDeclaredMethod(name, *types)?.apply { isAccessible = true } }.getOrNull()
}
