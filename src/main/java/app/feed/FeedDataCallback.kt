/*
 * Adapts two-argument data callbacks for the presenter feed view (ZentaBexView). Kind 0 asks the controller, if one is set,
 * to insert an ad group after a given group; any other kind hands the loaded data to the main
 * thread through TaskRunnable mode 2.
 */
package app.feed

import android.os.Handler
import android.os.Looper
import app.capture.TaskRunnable
import app.dorralix.DaldeLia2
import app.dorralix.PeltedorData
import app.dispatch2.UpdateReason

class FeedDataCallback(val owner: ZentaBexView, val kind: Int) : (Any?, Any?) -> Unit {

    override fun invoke(data: Any?, requestType: Any?) {
        when (kind) {
            0 -> {
                val groupItem = data as DaldeLia2
                val adGroupItem = requestType as DaldeLia2
                owner.controller?.insertAdGroupAfter(groupItem, adGroupItem)
            }

            else -> {
                val peltedorData = data as PeltedorData?
                requestType as UpdateReason
                var items: Collection<Any?> = peltedorData?.stories ?: emptyList()
                // Placeholders while no groups are available
                if (items.isEmpty()) {
                    // Null data or an empty story list becomes four null entries, so a feed with
                    // no groups still posts a list of size 4.
                    items = (0 until 4).map { null }
                }
                // Posting to the main looper runs the update on the UI thread, whichever thread
                // invoked this callback.
                Handler(Looper.getMainLooper()).post(TaskRunnable(owner, peltedorData, items, 2))
            }
        }
    }
}
