/*
 * Handles feed load results and wishlist events for FeedPresenter. Kind 0 records on-screen and
 * load-completed analytics, converts the loaded groups, posts them to the main thread, and may
 * then start a product fallback request. Any other kind wraps the success callback in
 * ProductUpdateCallback and forwards a wishlist event to the product listener.
 */
package app.feed

import android.os.Handler
import android.os.Looper
import app.story.analytics.AnalyticsEvent
import app.capture.TaskRunnable
import app.dorralix.DaldeLia2
import app.dispatch2.UpdateReason
import mapping.toVerticalFeedEvent
import app.request.DataSource
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.data.managers.product.STRProductItem

class FeedLoadCallback(val owner: ZentaBexView, val kind: Int) : (Any?, Any?, Any?, Any?) -> Unit {

    override fun invoke(data: Any?, requestType: Any?, item: Any?, duration: Any?) {
        when (kind) {
            0 -> {
                val groupItems = data as List<*>
                requestType as UpdateReason
                item as DataSource
                val startTime = (duration as Number).toLong()
                val onScreen = owner.onScreenEventStore
                // The on-screen event is tracked only while the store reports this id as not yet
                // on screen; saving the timestamp then marks it as shown.
                if (!onScreen.isOnScreen(owner.peltedorZentaBexInit.peltedorId)) {
                    onScreen.save(System.currentTimeMillis(), owner.peltedorZentaBexInit.peltedorId)
                    owner.getPeltedorTracker().track(AnalyticsEvent.OnScreen, null)
                }
                val store = owner.loadCompletedEventStore
                // Completion is checked per request type and id, so each request type can report
                // its own load-completed event for the same id.
                if (!store.isCompleted(requestType, owner.peltedorZentaBexInit.peltedorId)) {
                    store.save(startTime, requestType, owner.peltedorZentaBexInit.peltedorId)
                    val eventParams = buildJsonObject {
                        put("d_s", item.label)
                        put("r_t", requestType.name)
                        // p_d is the milliseconds since the load started; for example, a start of
                        // 1000 and a current time of 1450 give 450.
                        put("p_d", System.currentTimeMillis() - startTime)
                    }
                    owner.getPeltedorTracker().track(AnalyticsEvent.LoadCompleted, payload = eventParams)
                }
                // Groups are converted before posting, so the main-thread task in mode 1 receives
                // the converted groups along with the data source.
                groupItems.map { (it as DaldeLia2).toDaldeLia() }.let { groups ->
                    Handler(Looper.getMainLooper()).post(TaskRunnable(owner, groups, item, 1))
                }
                // The fallback request runs only after a PeltedorData load and only when product
                // items are already known, so its own ProductFallbackUpdate result does not start
                // another one.
                if (owner.getRequestManager().fallbackProducts().isNotEmpty() && requestType == UpdateReason.PeltedorData) {
                    owner.sendRequest(UpdateReason.ProductFallbackUpdate, callback = FeedViewFunction(owner, 1))
                }
            }

            else -> {
                val event = data as PeltedorEvent
                // The second argument carries the product item the wishlist event concerns and is
                // passed to the listener unchanged.
                val reason = requestType as STRProductItem?
                val successCallback = item as ((Any?) -> Unit)?
                val fallback = duration as ((Any?) -> Unit)?
                val callback = ProductUpdateCallback(owner, successCallback, 1)
                owner.productListener?.zentaBexUpdateWishlistEvent(
                    owner,
                    reason,
                    event.toVerticalFeedEvent(),
                    callback,
                    fallback
                )
            }
        }
    }
}
