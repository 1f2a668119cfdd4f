/*
 * Kind 0 centers the content view's horizontal pivot, so a width of 301 gives 150; other kinds
 * refresh the layout.
 */
package app.animation

class LayoutPostRunnable(private val owner: PopupContainerView, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> owner.contentView().pivotX = (owner.contentView().width / 2).toFloat()
            else -> owner.refreshLayout()
        }
    }
}
