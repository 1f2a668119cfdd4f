/*
 * Listeners kept for the life of an owner: the owner's lifecycle task unregisters each one when the
 * owner is destroyed.
 */
package app.registry

import java.util.concurrent.CopyOnWriteArrayList

class ReportingExecutorRegistry {
    val listeners = CopyOnWriteArrayList<RegistryListener>()

    fun unregister(listener: RegistryListener) {
        listeners.remove(listener)
    }
}

interface RegistryListener
