/*
 * A navigation destination: its id, the graph it belongs to and its default arguments.
 */
package nav

import android.os.Bundle

open class Destination(val id: Int) {
    var parent: Graph? = null
    val defaultArguments = Bundle()

    /** The defaults, overridden by the given arguments; null when both are empty. */
    fun withDefaultArgs(arguments: Bundle?): Bundle? {
        if (defaultArguments.isEmpty && (arguments == null || arguments.isEmpty)) return null
        return Bundle(defaultArguments).also { if (arguments != null) it.putAll(arguments) }
    }
}
