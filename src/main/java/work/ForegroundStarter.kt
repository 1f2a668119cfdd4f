/*
 * Moves a worker into the foreground once its run starts: future is the run's result (cancelled
 * when the work was stopped), worker gives the foreground information.
 */
package work

import androidx.work.ListenableWorker
import futures.SettableResult

class ForegroundStarter(val future: SettableResult, val worker: ListenableWorker)
