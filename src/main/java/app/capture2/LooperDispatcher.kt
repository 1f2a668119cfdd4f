/*
 * A handler on a given looper whose messages go to its target; kind 8, the one the code makes, is
 * the tick of a MainLooperHolder countdown.
 */
package app.capture2

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.util.MainLooperHolder

class LooperDispatcher(private val target: Any, looper: Looper, private val kind: Int) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        (target as MainLooperHolder).tick()
    }
}
