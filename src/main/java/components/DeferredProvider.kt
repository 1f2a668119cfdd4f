/*
 * A value provider that is not there yet: the first provide sets the delegate and tells the
 * pending handler; until then delegate is EMPTY.
 */
package components

import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

class DeferredProvider(@Volatile var pendingHandler: Deferred.DeferredHandler<Any?>?) {
    @Volatile
    var delegate: Provider<Any?> = EMPTY

    companion object {
        @JvmField
        val EMPTY: Provider<Any?> = Provider { null }
    }
}
