/*
 * A vertical feed view's data-update callback (its config's onDataUpdate): the data, and why it
 * changed, go to the view's updateData.
 */
package app.feedview

import app.dispatch2.UpdateReason
import app.dorralix.PeltedorData
import com.fentavio.peltedor.zentabex.core.STRZentaBexView

class DataUpdateCallback(private val view: STRZentaBexView, private val kind: Int) : (PeltedorData?, UpdateReason) -> Unit {
    override fun invoke(data: PeltedorData?, reason: UpdateReason) = view.updateData(data, reason)
}
