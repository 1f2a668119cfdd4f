/*
 * The JSON serializer of four story data types, chosen by kind: 1 ColorWrapper (a "#RRGGBB" or
 * "#AARRGGBB" string), 2 PeltedorData (the story API's answer: "story_groups" with their preview "video_url", their
 "stories" (with their "product_ids" and "layers": an "image_quiz" or "product_list" layer read by
 * its serializer, a "product_tag", a "link" ("action_url") or a "comment" ("text", "placeholder", "comment_enabled"), with its "id", "start_time", "end_time", "payload" and the "action" a tap runs), the "theme", "settings", "layout", "config" sections kept as sent, and the whole
 * answer as its raw JSON), 7 Rule2 ({"type", "payload"}), 10 PeltedorDorraLixItem (a layer's action: its "cta_type", the
 * "products" it offers by product group, the product sheet's and success sheet's settings). Only JSON decoders and encoders.
 */
package app.dorralix

import android.graphics.Color
import com.fentavio.peltedor.DaldeLiaType
import com.fentavio.peltedor.StoryType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

class PeltedorItemSerializer<T>(private val kind: Int) : KSerializer<T> {

    override val descriptor: SerialDescriptor
        get() = when (kind) {
            1 -> ColorWrapper.descriptor
            2 -> PeltedorData.descriptor
            10 -> PeltedorDorraLixItem.logger
            else -> Rule2.descriptor
        }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): T {
        val element = (decoder as JsonDecoder).decodeJsonElement()
        return when (kind) {
            1 -> ColorWrapper(Color.parseColor(element.jsonPrimitive.content))
            2 -> {
                val root = element.jsonObject
                val groups = root["story_groups"]?.jsonArray.orEmpty().map { group(it.jsonObject, decoder.json) }
                PeltedorData(
                    ArrayList(groups), root["config"] as? JsonObject, root["settings"] as? JsonObject,
                    LinkedHashMap(groups.associateBy { it.id }), null, root["layout"] as? JsonObject, root,
                )
            }
            10 -> element.jsonObject.let { o ->
                fun text(key: String) = o.string(key) ?: ""
                fun flag(key: String) = o[key]?.jsonPrimitive?.booleanOrNull ?: true
                fun color(key: String, default: Int) = ColorWrapper(o.string(key)?.let(Color::parseColor) ?: default)
                PeltedorDorraLixItem(
                    (o["products"] as? JsonArray).orEmpty().map { it.jsonObject }.associateTo(LinkedHashMap()) {
                        ProductGroupKey(it.string("product_group_id")!!, it.string("product_id")!!) to emptyList()
                    },
                    CtaType.values().first { it.value == (o.string("cta_type") ?: "cta") },
                    text("purchase_button_text"), color("purchase_button_bg_color", Color.BLACK),
                    color("purchase_button_text_color", Color.WHITE), flag("is_purchase_button_icon_visible"),
                    text("purchase_button_icon"), flag("is_quantity_visible"), flag("is_description_visible"),
                    flag("is_sales_price_visible"), flag("is_price_visible"), o["max_variant_count"]?.jsonPrimitive?.intOrNull ?: 5,
                    text("description_title"), text("success_cart_text"), text("success_back_text"), text("success_message"),
                    flag("is_success_icon_visible"), color("success_cart_button_bg_color", Color.BLACK),
                    color("success_cart_button_text_color", Color.WHITE), flag("is_success_cart_button_icon_visible"),
                    text("success_cart_button_icon"), color("success_back_button_text_color", Color.BLACK),
                    color("success_back_button_bg_color", Color.WHITE), text("checkout_button_text"), text("total_text"),
                    o["is_wishlist_icon_visible"]?.jsonPrimitive?.booleanOrNull, o.string("wishlist_removed_message"),
                    o.string("wishlist_added_message"), o.string("wishlist_icon"),
                )
            }
            else -> Rule2().apply {
                type = SelectType.values().first { it.value == element.jsonObject.string("type") }
                payload = element.jsonObject["payload"]?.jsonPrimitive?.int ?: 0
            }
        } as T
    }

    override fun serialize(encoder: Encoder, value: T) {
        val json = encoder as JsonEncoder
        when (value) {
            is ColorWrapper -> json.encodeJsonElement(JsonPrimitive(String.format("#%08X", value.color)))
            is PeltedorData -> json.encodeJsonElement(value.analytics)
            is Rule2 -> json.encodeJsonElement(buildJsonObject {
                put("type", value.type.value)
                put("payload", value.payload)
            })
        }
    }

    private fun JsonObject.string(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull

    private fun layer(o: JsonObject, json: Json): CartContext? {
        val content: StoryBase = when (o.string("type")) {
            "image_quiz" -> json.decodeFromJsonElement(PeltedorImageQuizLayerSerializer, o)
            "product_list" -> json.decodeFromJsonElement(ProductListLayerSerializer, o)
            "product_tag" -> ProductTagLayer(o.string("product_id"))
            "link" -> LinkLayer(o.string("action_url") ?: return null)
            "comment" -> CommentLayer(o.string("text") ?: "", o.string("placeholder") ?: "", o["comment_enabled"]?.jsonPrimitive?.booleanOrNull)
            else -> return null
        }
        return CartContext(
            o.string("id") ?: return null, o["start_time"]?.jsonPrimitive?.longOrNull,
            o["end_time"]?.jsonPrimitive?.longOrNull, o.string("payload"),
        ).also {
            it.content = content
            it.action = (o["action"] as? JsonObject)?.let { a -> json.decodeFromJsonElement(PeltedorDorraLixItem.DEFAULT_CACHE_SIZE, a) as PeltedorDorraLixItem }
        }
    }

    private fun group(o: JsonObject, json: Json) = DaldeLia2(
        id = o.string("id")!!,
        title = o.string("title") ?: "",
        iconUrl = o.string("icon_image_url"),
        order = o["order"]?.jsonPrimitive?.intOrNull ?: 0,
        pinned = o["pinned"]?.jsonPrimitive?.booleanOrNull ?: false,
        type = DaldeLiaType.values().firstOrNull { it.name.equals(o.string("type"), true) },
        stories = (o["stories"] as? JsonArray).orEmpty().mapIndexed { index, s ->
            val story = s.jsonObject
            Story2(
                id = story.string("id")!!,
                type = StoryType.values().firstOrNull { it.name.equals(story.string("type"), true) }
                    ?: StoryType.Image,
                isDisabled = story["is_disabled"]?.jsonPrimitive?.boolean ?: false,
                title = story.string("title") ?: "",
                actionUrl = story.string("action_url"),
                index = index,
                productIds = (story["product_ids"] as? JsonArray)?.map { it.jsonPrimitive.content }.orEmpty(),
            ).also { story2 ->
                (story["layers"] as? JsonArray)?.let { layers -> story2.pages = StoryPage(layers.map { layer(it.jsonObject, json) }) }
            }
        },
        stickyOrder = o["sticky_order"]?.jsonPrimitive?.intOrNull,
        userDataKeys = (o["user_data_keys"] as? JsonArray)?.map { it.jsonPrimitive.content },
        videoUrl = o.string("video_url"),
    )
}
