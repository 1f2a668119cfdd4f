/*
 * Listeners registered by key; the entries are made when the first listener registers.
 */
package registry

import listeners.Listener

class Registry {
    var entries: MutableMap<Any, Listener>? = null
}
