/*
 * A story bar view's report run on the main thread, by kind: 2 hands the products its stories name
 * to the product listener for hydration, 3 tells the listener that loading failed, with the
 * message.
 */
package app.runnables

import app.peltedor.ui2.PlayerPresenter
import com.fentavio.peltedor.data.managers.product.STRProductInformation

class MainThreadTask : Runnable {
    private val kind: Int
    private val owner: PlayerPresenter
    private val value: Any?

    constructor(kind: Int, owner: PlayerPresenter, value: Any?) {
        this.kind = kind
        this.owner = owner
        this.value = value
    }

    constructor(kind: Int, value: String, owner: PlayerPresenter) : this(kind, owner, value)

    override fun run() {
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                owner.peltedorProductListener?.peltedorHydration(owner, value as List<STRProductInformation>)
            }
            else -> owner.peltedorListener?.peltedorLoadFailed(owner, value as String)
        }
    }
}
