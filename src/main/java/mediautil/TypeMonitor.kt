/*
 * Watches the device's network type (media3's network type observer): currentType reads it now.
 */
package mediautil

import android.content.Context
import androidx.media3.common.util.NetworkTypeObserver

class TypeMonitor(val context: Context) {
    fun currentType(): Int = NetworkTypeObserver.getInstance(context).networkType
}
