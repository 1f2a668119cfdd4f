/*
 * The executor request-monitor listeners run on: CameraX's direct executor, on the completing
 * thread.
 */
package executors

import androidx.camera.core.impl.utils.executor.CameraXExecutors
import java.util.concurrent.Executor

object ExecutorProvider {
    @JvmStatic
    fun executor(): Executor = CameraXExecutors.directExecutor()
}
