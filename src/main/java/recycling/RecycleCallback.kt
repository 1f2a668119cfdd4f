/*
 * Handles the recycler's deferred recycling (kind 0): message 1 recycles the resource it carries.
 */
package recycling

import android.os.Handler
import android.os.Message

class RecycleCallback(@JvmField val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == 1) {
            (msg.obj as Recyclable).recycle()
            return true
        }
        return false
    }
}
