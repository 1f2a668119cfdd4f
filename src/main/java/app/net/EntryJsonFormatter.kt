/*
 * Turns one map entry into a quoted key-value pair such as "a": "b", through a shared
 * single-argument function instance.
 */
package app.net

import kotlin.jvm.internal.Lambda

class EntryJsonFormatter(arity: Int) : Lambda<CharSequence>(arity), (Map.Entry<*, *>) -> CharSequence {
    override fun invoke(entry: Map.Entry<*, *>): CharSequence {
        return StringBuilder("\"").append(entry.key as String?).append("\": \"")
            .append(entry.value as String?).append('"').toString()
    }

    companion object {
        @JvmField
        val instance = EntryJsonFormatter(1)
    }
}
