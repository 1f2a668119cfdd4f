/*
 * The device's Android API level.
 */
package app.device

import android.os.Build

object DeviceInfo {
    val apiLevel: Int
        get() = Build.VERSION.SDK_INT
}
