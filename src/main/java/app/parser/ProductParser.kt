/*
 * Reads the product side of the story data: the product ids its stories name (handed to the
 * callback as a set), and story groups read again from the raw "story_groups" array.
 */
package app.parser

import app.dorralix.DaldeLia2
import app.dorralix.PeltedorData
import app.serial.JsonSerializer
import com.fentavio.peltedor.config.STRConfig
import org.json.JSONArray

class ProductParser {
    private val json = JsonSerializer()

    fun processProducts(data: PeltedorData, config: STRConfig.Product, onProducts: (Any?) -> Any?) {
        onProducts(data.stories.flatMap { group -> group.stories.flatMap { it.productIds } }.toCollection(LinkedHashSet()))
    }

    fun parseStoryGroups(config: STRConfig.Product, groups: JSONArray): List<DaldeLia2> =
        json.decodeFromString(PeltedorData.serializer, "{\"story_groups\": $groups}").stories
}
