/*
 * Builds or runs one presenter-bound action chosen by kind: an ad manager wired to the ad
 * callbacks, a product fetch whose list goes to the main thread, a refresh, a view-size holder
 * whose listener rebuilds the list view, a component, a product refresh, or a visible-group
 * report.
 */
package app.peltedor.ui2

import app.runnables.MainThreadTask
import app.daldelia.PeltedorViewSizeHolder

import android.os.Handler
import android.os.Looper

import ads.AdManager

internal class PeltedorComponentFactory(
    private val owner: PlayerPresenter,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> AdManager(PeltedorCallbacks(owner, 1), PeltedorGroupCallback(owner, 1))
        1 -> {
            val list = owner.productManager.getProductList()
            Handler(Looper.getMainLooper()).post(MainThreadTask(2, owner, list))
            Unit
        }
        2 -> {
            owner.refresh()
            Unit
        }
        3 -> {
            val viewSizeHolder = PeltedorViewSizeHolder()
            viewSizeHolder.listener = PeltedorGroupCallback(owner, 2)
            viewSizeHolder
        }
        4 -> {
            owner.componentFactory.create()
        }
        5 -> {
            owner.productManager.refreshProducts()
            Unit
        }
        else -> {
            val listView = owner.activeDaldeLiaListView
            // Kind 6, the visibility action set in PeltedorViewFactory, ends here; with no active
            // list view nothing is reported.
            listView?.reportVisibleGroups()
            Unit
        }
    }
}
