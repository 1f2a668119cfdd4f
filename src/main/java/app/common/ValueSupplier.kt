/*
 * A lazy value of a countdown. Kind 2 gives the placeholders that the owner's template holds, in
 * TimeToken order (an empty set for no template).
 */
package app.common

import app.countdown.TimeToken
import app.util.CountdownResult

class ValueSupplier(private val owner: CountdownResult, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val template = owner.detail as String? ?: return null
        return TimeToken.values().filter { template.contains(it.placeholder) }.toSet()
    }
}
