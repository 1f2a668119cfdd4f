/*
 * The crash reporter's helpers as TaskRunner reaches them (library internals): trimming a value
 * to a length limit, and the store of named lists (rollouts and the like).
 */
package ob

object e {
    fun a(maxLength: Int, value: String?): String? {
        val trimmed = value?.trim() ?: return null
        return if (trimmed.length > maxLength) trimmed.substring(0, maxLength) else trimmed
    }
}

class h_2 {
    val lists = LinkedHashMap<String, List<Any?>>()

    fun i(name: String, values: List<Any?>) {
        lists[name] = values
    }
}
