/*
 * The system's Android API level.
 */
package app.system

import android.os.Build

object SystemInfo {
    val apiLevel: Int
        get() = Build.VERSION.SDK_INT
}
