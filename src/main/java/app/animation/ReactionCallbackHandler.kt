/*
 * Dispatches a callback by type: 0 attaches each listed component as a layer, 1 forwards the list
 * to onError, and any other type forwards a Long to the session time slot (videoLayerView).
 */
package app.animation

internal class ReactionCallbackHandler(
    private val owner: PeltedorView,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (type) {
            0 -> (arg as List<*>).forEach { component ->
                owner.attachLayer(component as ComponentItem)
            }
            1 -> owner.onError?.invoke(arg as List<*>)
            else -> owner.videoLayerView?.invoke(arg as Long?)
        }
    }
}
