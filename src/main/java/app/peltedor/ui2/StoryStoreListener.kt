/*
 * The story store's report of the groups it loaded (the groups, why, where from, when the request
 * began), for a story bar view: its listener hears of them on the main thread (CallbackDispatcher
 * kind 20), which also replays an open that waited for the data.
 */
package app.peltedor.ui2

import android.os.Handler
import android.os.Looper
import app.dispatch2.UpdateReason
import app.dispatch4.CallbackDispatcher
import app.dorralix.DaldeLia2
import app.request.DataSource

internal class StoryStoreListener(
    private val owner: PlayerPresenter,
    private val kind: Int,
) : (List<DaldeLia2>, UpdateReason, DataSource, Long) -> Any? {
    override fun invoke(groups: List<DaldeLia2>, reason: UpdateReason, source: DataSource, startTime: Long): Any? =
        Handler(Looper.getMainLooper()).post(CallbackDispatcher(groups.map { it.toDaldeLia() }, source, owner, 20))
}
