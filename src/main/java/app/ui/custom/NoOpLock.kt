/*
 * A Lock whose lock and unlock do nothing and whose try methods always succeed, so callers can
 * keep the lock/try/finally pattern without ever blocking. Asking for a condition throws.
 */
package app.ui.custom

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.Lock

class NoOpLock(val kind: Int) : Lock {
    override fun lockInterruptibly() = Unit
    override fun tryLock(): Boolean = true
    override fun unlock() = Unit
    override fun newCondition(): Condition {
        throw UnsupportedOperationException("Should not be called")
    }

    override fun lock() = Unit

    override fun tryLock(time: Long, unit: TimeUnit): Boolean = true
}
