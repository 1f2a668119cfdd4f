/*
 * The crash reporter's controller at start-up: reports kept from earlier runs are queued by
 * prepare, then the uploader sends the queue on the worker's executor to the sink; reportsHandled
 * is completed once that is under way.
 */
package reports

import async.AsyncResult
import java.util.concurrent.Executor

class ReportController(val cachedReports: MutableList<String>, sink: (String) -> Unit, executor: Executor) {
    val reportUploader = ReportUploader(sink)
    val worker = Worker(executor)
    val reportsHandled = AsyncResult()

    class Worker(val executor: Executor)

    class ReportUploader(private val sink: (String) -> Unit) {
        val queue = mutableListOf<String>()

        // Sends every queued report that the filter accepts (all when it is null), in order.
        fun sendReports(executor: Executor, filter: ((String) -> Boolean)?) {
            val sending = queue.filter { filter == null || filter(it) }
            queue.removeAll(sending)
            executor.execute { sending.forEach(sink) }
        }
    }

    companion object {
        @JvmStatic
        fun prepare(controller: ReportController) {
            controller.reportUploader.queue += controller.cachedReports
            controller.cachedReports.clear()
        }
    }
}
