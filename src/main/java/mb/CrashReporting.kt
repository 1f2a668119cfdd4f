/*
 * The crash reporter's core pieces as kinds 24-26 of TaskRunner reach them (library internals):
 * the log it writes lines to, the on-demand exception counters, the controller with its custom
 * keys, settings provider and uncaught-exception handling, and the user metadata.
 */
package mb

import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicMarkableReference

class m_2 {
    val lines = ArrayList<String>()

    fun c(message: String, flush: Boolean) {
        lines.add(message)
    }
}

class r_2(val c: Counters, val h: Controller)

class Counters {
    val b: Any = AtomicInteger()
    val c_2: Any = AtomicInteger()
}

class Controller(val d_2: Metadata) {
    val keys = LinkedHashMap<String, String>()
    var o: Any? = null
    val handled = ArrayList<Throwable>()

    fun i(key: String, value: String) {
        keys[key] = value
    }

    fun g(settingsProvider: Any, thread: Thread, throwable: Throwable, onDemand: Boolean) {
        handled.add(throwable)
    }
}

class Metadata(val d_2: Any) {
    val h: Any = AtomicMarkableReference<String?>(null, false)
    var persistedUserId: String? = null
}
