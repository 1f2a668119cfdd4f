/*
 * Applies a banner action to a PeltedorView with a flag fixed by kind: kind 0 passes true, any
 * other kind false, always with code 2.
 */
package app.animation

class BooleanToggleAction(private val layerView: PeltedorView, private val callback: BannerItemAction, private val kind: Int) : () -> Unit {
    override fun invoke() = when (kind) {
        0 -> {
            PeltedorView.applyBannerAction(layerView, callback, true, 2)
        }
        else -> {
            PeltedorView.applyBannerAction(layerView, callback, false, 2)
        }
    }
}
