/*
 * A story bar view's data-update callback (its config's onDataUpdate): new groups of the data join
 * its open player (PlayerPresenter.updatePlayerGroups).
 */
package app.storyview

import app.dispatch2.UpdateReason
import app.dorralix.PeltedorData

class PeltedorDataUpdateCallback(private val manager: PeltedorViewManager, private val kind: Int) : (PeltedorData?, UpdateReason) -> Unit {
    override fun invoke(data: PeltedorData?, reason: UpdateReason) = manager.updatePlayerGroups(data, reason)
}
