/*
 * Callable over a fixed list whose meaning depends on kind. Kind 0 is a predicate that is true for
 * groups whose id is not in the list. Kind 1 calls every list element as a function with the same
 * argument. Any other kind writes the groups' ids into a JsonArrayBuilder.
 */
package app.feed

import app.dorralix.DaldeLia2 as StoryGroup
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonPrimitive

internal class GroupItemsMapper : (Any?) -> Any? {
    private val kind: Int
    private val groupItems: List<Any?>

    constructor(groupItems: List<Any?>, kind: Int) {
        this.kind = kind
        this.groupItems = groupItems
    }

    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> !groupItems.contains((p as StoryGroup).id)
        1 -> {
            for (i in groupItems.indices) (groupItems[i] as (Any?) -> Any?).invoke(p)
            Unit
        }

        else -> {
            val builder = p as JsonArrayBuilder
            // Only group ids that are numeric go into the array
            groupItems.mapNotNull {
                (it as StoryGroup).id.toIntOrNull()?.let { id ->
                    JsonPrimitive(id)
                }
            }.forEach { builder.add(it) }
            Unit
        }
    }
}
