/*
 * Writes a push-SDK log event with its arguments to logcat at the given priority.
 */
package common

import android.util.Log
import com.pelteno.insider.T0_2

object EventLogger {
    fun log(event: T0_2, priority: Int, vararg args: String?) {
        Log.println(priority, "Insider", event.toString() + args.joinToString(" ", " "))
    }
}
