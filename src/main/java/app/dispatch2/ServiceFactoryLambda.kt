/*
 * Builds store-backed services, or triggers store actions, from one zero-argument lambda selected
 * by `kind`. Constructor kinds return a new object built from the store's context, dispatcher or
 * data store. Action kinds call `StoryStore` and return `Unit`.
 */
package app.dispatch2

import app.cache.AbSetStore
import app.cache.SeenStateStore
import app.dispatch.StoreDispatcher
import app.helpers.GroupViewTracker
import app.fonts.FontCacheHolder
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class ServiceFactoryLambda(
    val store: StoryStore,
    val kind: Int,
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> AbSetStore(store.context)
        1 -> GroupViewTracker(store.context)
        2 -> CoroutineScope(store.dispatcher.value as CoroutineDispatcher)
        3 -> FontCacheHolder(store.context)
        4 -> CacheKeyStore(store.context, store.dataStore)
        5 -> {
            // Both kind 5 and the `else` branch request the same automated shoppable update.
            store.requestData(UpdateReason.ClientAutomatedShoppableUpdate)
            Unit
        }

        6 -> {
            store.reload()
            Unit
        }

        7 -> SeenStateStore(store.context)
        8 -> {
            val dispatcher = StoreDispatcher(store.context, store.dispatcher.value as CoroutineDispatcher)
            // The dispatcher is returned only after both callbacks are set, so callers never see
            // it unwired.
            dispatcher.primaryCallback = ActionLambda2(store, 0)
            dispatcher.secondaryCallback = ActionLambda2(store, 1)
            dispatcher
        }

        else -> {
            store.requestData(UpdateReason.ClientAutomatedShoppableUpdate)
            Unit
        }
    }
}
