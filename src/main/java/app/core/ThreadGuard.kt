/*
 * Checks that the caller runs on the main thread.
 */
package app.core

import android.os.Looper

object ThreadGuard {
    fun check() = kotlin.check(Looper.myLooper() == Looper.getMainLooper()) { "Not in application's main thread" }
}
