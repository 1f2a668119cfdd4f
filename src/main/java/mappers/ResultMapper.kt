/*
 * Maps a result by kind. Kind 17: the list of finished requests' results becomes null, all a
 * waiter needs to know being that they are done.
 */
package mappers

import androidx.arch.core.util.Function

class ResultMapper(@JvmField val kind: Int) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? = null
}
