/*
 * A worker that runs another worker in its place once its constraints hold, as kind 10 of
 * TaskRunner finishes it: the lock, whether the constraints have turned unmet meanwhile, and the
 * future its result goes to (the served ConstraintTrackingWorker keeps these private).
 */
package app.dispatch5

import androidx.work.impl.utils.futures.SettableFuture

class DelegateWork {
    val b = Any()
    @Volatile var c = false
    val d: SettableFuture<Any?> = SettableFuture.create()
}
