/*
 * A countdown on the main looper that can be paused: started, it reports the time run so far to
 * onTick every interval and, once millisInFuture has run, runs onFinish. pause keeps the time run
 * so far and resume goes on from it; cancel stops it for good. Its ticks come through its handler,
 * a LooperDispatcher (kind 8) on the context's main looper.
 */
package app.util

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import app.lazy.LazyTaskDispatcher

class MainLooperHolder(val context: Context, private val millisInFuture: Long, private val interval: Long) {
    var onFinish: (() -> Any?)? = null
    var onTick: ((Long) -> Any?)? = null
    var isPaused = false
    var isFinished = false
    private var elapsed = 0L
    private var lastTick = 0L
    private val handler = lazy(LazyTaskDispatcher(this, 27))

    fun start() {
        elapsed = 0L
        isPaused = false
        isFinished = false
        schedule()
    }

    fun pause() {
        if (isPaused || isFinished) return
        elapsed += SystemClock.uptimeMillis() - lastTick
        isPaused = true
        (handler.value as Handler).removeMessages(0)
    }

    fun resume() {
        if (!isPaused || isFinished) return
        isPaused = false
        schedule()
    }

    fun cancel() {
        isFinished = true
        (handler.value as Handler).removeMessages(0)
    }

    // One tick, from the handler: the time run so far, or the end.
    fun tick() {
        if (isPaused || isFinished) return
        val now = SystemClock.uptimeMillis()
        elapsed += now - lastTick
        lastTick = now
        if (elapsed >= millisInFuture) {
            isFinished = true
            onTick?.invoke(millisInFuture)
            onFinish?.invoke()
        } else {
            onTick?.invoke(elapsed)
            (handler.value as Handler).sendEmptyMessageDelayed(0, minOf(interval, millisInFuture - elapsed))
        }
    }

    private fun schedule() {
        lastTick = SystemClock.uptimeMillis()
        (handler.value as Handler).sendEmptyMessageDelayed(0, minOf(interval, millisInFuture - elapsed).coerceAtLeast(0L))
    }
}
