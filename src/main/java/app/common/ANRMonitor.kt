/*
 * The agent's ANR monitor. While enabled, its watchdog task posts a tick to the main thread every
 * check interval and logs an ANR when the tick has not run within the threshold. Switching
 * isMonitorEnabled starts the task on the watchdog's executor or stops it (PropertyObserver
 * kind 8).
 */
package app.common

import android.os.Handler
import android.os.Looper
import app.amani.helpers.DebugLog
import app.config.AgentSettings
import app.dispatch2.PropertyObserver
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class ANRMonitor(settings: AgentSettings) {
    val watchdog = Watchdog(AnrCheckTask(settings.anrThresholdMs, settings.anrCheckIntervalMs), Executors.newSingleThreadExecutor())

    var isMonitorEnabled: Any? by PropertyObserver(this)
}

/** The watchdog's task and the executor it runs on; stop ends the task's loop. */
class Watchdog(val worker: AnrCheckTask, val executor: ExecutorService) {
    fun stop() {
        synchronized(worker) { worker.active = false }
    }
}

/**
 * running: the task may be started (its executor is there); active: its loop goes on. Each round
 * posts a tick to the main looper and waits the threshold for it.
 */
class AnrCheckTask(private val thresholdMs: Long, private val intervalMs: Long) : Runnable {
    @Volatile
    var running = true
    @Volatile
    var active = false

    override fun run() {
        synchronized(this) {
            if (active) return
            active = true
        }
        val mainHandler = Handler(Looper.getMainLooper())
        while (active) {
            val answered = AtomicBoolean(false)
            val latch = java.util.concurrent.CountDownLatch(1)
            mainHandler.post { answered.set(true); latch.countDown() }
            if (!latch.await(thresholdMs, TimeUnit.MILLISECONDS) && active && !answered.get()) {
                DebugLog.warn("ANR detected: the main thread did not answer within $thresholdMs ms")
            }
            Thread.sleep(intervalMs)
        }
    }
}
