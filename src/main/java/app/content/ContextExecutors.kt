/*
 * The executor that runs tasks on a context's main thread.
 */
package app.content

import android.content.Context
import androidx.core.content.ContextCompat
import java.util.concurrent.Executor

object ContextExecutors {
    fun mainExecutor(context: Context?): Executor = ContextCompat.getMainExecutor(requireNotNull(context))
}
