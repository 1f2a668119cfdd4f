/*
 * A story layout's item group (kind 8): the layer views in load order (items) and by layer id
 * (itemMap). withItems and withItemMap hand the list or the map to an action while holding its
 * lock, so views bound from loader threads and the player's passes over them do not interleave.
 * Kind 11 is a single operator's success tap instead: the value is handed to the operator's
 * function and then passed on; a function that throws fails the single.
 */
package app.cache.ui

import android.content.Context
import app.rx.SingleOperator
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.Exceptions

class ClickEmitter(val kind: Int, marker: Char) : SingleObserver<Any> {
    var items: Any? = null
    var itemMap: Any? = null
    private var parent: SingleOperator? = null
    private var observer: SingleObserver<Any>? = null

    @Suppress("UNCHECKED_CAST")
    constructor(kind: Int, parent: SingleOperator, observer: SingleObserver<*>, flag: Boolean) : this(kind, ' ') {
        this.parent = parent
        this.observer = observer as SingleObserver<Any>
    }

    // Kind 1: the emitter of a view's clicks, kept with the context the view lives in.
    var context: Context? = null

    constructor(context: Context) : this(1, ' ') {
        this.context = context
    }
    // Told when an animation it follows has come to rest.
    var onIdle: () -> Unit = {}

    fun withItems(action: (Any?) -> Any?) {
        val list = items ?: return
        synchronized(list) { action(list) }
    }

    fun withItemMap(action: (Any?) -> Any?) {
        val map = itemMap ?: return
        synchronized(map) { action(map) }
    }

    override fun onSubscribe(d: Disposable) {
        observer!!.onSubscribe(d)
    }

    override fun onSuccess(value: Any) {
        try {
            parent!!.function.apply(value)
        } catch (error: Throwable) {
            Exceptions.throwIfFatal(error)
            observer!!.onError(error)
            return
        }
        observer!!.onSuccess(value)
    }

    override fun onError(e: Throwable) {
        observer!!.onError(e)
    }
}
