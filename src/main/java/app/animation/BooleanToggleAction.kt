/*
 * Applies a banner action to a PeltedorView with a flag fixed by kind: kind 0 passes true, any
 * other kind false.
 */
package app.animation

class BooleanToggleAction(private val layerView: PeltedorView, private val callback: BannerItemAction, private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        0 -> {
            layerView.updateLoadState(callback, flag = true)
        }
        else -> {
            layerView.updateLoadState(callback, flag = false)
        }
    }
}
