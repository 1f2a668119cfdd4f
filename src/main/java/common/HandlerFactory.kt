/*
 * Makes a Handler whose messages are not held back by sync barriers.
 */
package common

import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat

object HandlerFactory {
    fun create(looper: Looper): Handler = HandlerCompat.createAsync(looper)
}
