/*
 * Gives the document capture's detectors their thread pool (kind 24: one worker thread, so frames
 * are matched one at a time).
 */
package app.executors

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ExecutorProvider(val kind: Int) {
    val executor: ThreadPoolExecutor
        = ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
}
