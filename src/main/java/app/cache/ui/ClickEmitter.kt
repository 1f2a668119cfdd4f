/*
 * A story layout's item group (kind 8): the layer views in load order (items) and by layer id
 * (itemMap). withItems and withItemMap hand the list or the map to an action while holding its
 * lock, so views bound from loader threads and the player's passes over them do not interleave.
 */
package app.cache.ui

class ClickEmitter(val kind: Int, marker: Char) {
    var items: Any? = null
    var itemMap: Any? = null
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
}
