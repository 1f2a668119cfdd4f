/*
 * A set that tells its members apart by identity, not by equals.
 */
package collection

import java.util.Collections
import java.util.IdentityHashMap

class IdentitySet {
    private val members: MutableSet<Any?> = Collections.newSetFromMap(IdentityHashMap())

    fun add(value: Any?): Boolean = members.add(value)

    operator fun contains(value: Any?): Boolean = members.contains(value)

    val size: Int
        get() = members.size
}
