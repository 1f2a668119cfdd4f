/*
 * The JSON serializer of four story data types, chosen by kind: 1 ColorWrapper (a "#RRGGBB" or
 * "#AARRGGBB" string), 2 PeltedorData (the story API's answer: "story_groups", in their "order",
 * with their "badge_style", "sponsor_info", preview "video_url" and the "focal" point of their
 * cover; their "stories" with their "share_type", "product_ids" and "layers"; the groups' style
 * "theme"; the "settings", "layout",
 * "config" sections kept as sent, and the whole answer as its raw JSON), 7 Rule2 ({"type",
 * "payload"}), 10 PeltedorDorraLixItem (a layer's action: its "cta_type", the "products" it offers
 * by product group, the product sheet's and success sheet's settings). A layer has its "id",
 * "type", "start_time", "end_time", "payload", its box on the frame ("x", "y", "w", "h", percent;
 * "rotation") and the "action" a tap runs; its type picks its model, whose fields are read under
 * their snake_case names ("image_quiz" and "product_list" through their serializers; "poll",
 * "quiz", "rating", "emoji", "image", "video", "text", "countdown", "button", "swipe_action",
 * "promo_code", "product_card", "product_catalog", "product_tag", "link", "comment"); an unknown or
 * incomplete layer is left out (null). Only JSON decoders and encoders.
 */
package app.dorralix

import android.graphics.Color
import app.daldelia.GroupSize
import app.dispatch2.SortComparator
import app.sharing.ShareType
import app.textstyle.TextDecoration
import app.textstyle.TextViewStyle
import com.fentavio.peltedor.DaldeLiaBadgeStyle
import com.fentavio.peltedor.DaldeLiaListOrientation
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
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/**
 * Reads and writes story data as JSON only. kind picks the model both ways, and the caller must
 * pair it with the matching T because the result is cast to T without a check.
 */
class PeltedorItemSerializer<T>(private val kind: Int) : KSerializer<T> {

    /**
     * Kinds 1, 2 and 10 get their own descriptors. Every other kind, 7 among them, uses Rule2's.
     */
    override val descriptor: SerialDescriptor
        get() = when (kind) {
            1 -> ColorWrapper.descriptor
            2 -> PeltedorData.descriptor
            10 -> PeltedorDorraLixItem.logger
            else -> Rule2.descriptor
        }

    /**
     * The cast to T is unchecked, so a kind that does not fit T fails only where the caller uses
     * the value, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): T {
        // Any other decoder fails this cast, so these types can only be read from JSON.
        val element = (decoder as JsonDecoder).decodeJsonElement()
        return when (kind) {
            // parseColor takes "#RRGGBB", "#AARRGGBB" or a colour name Android knows; any other
            // string throws IllegalArgumentException. A non-primitive element throws too.
            1 -> ColorWrapper(Color.parseColor(element.jsonPrimitive.content))
            2 -> {
                // The id map is built from the sorted list, so its entries follow "order". If two
                // groups share an id, the one later in that order is the one the map keeps.
                val root = element.jsonObject
                // The groups in their "order" (equal orders keep the answer's order).
                val groups = root["story_groups"]?.jsonArray.orEmpty().map { group(it.jsonObject, decoder.json) }.sortedWith(SortComparator(0))
                // config, settings, layout and theme are kept only when they are JSON objects; any
                // other value becomes null. root is kept whole.
                PeltedorData(
                    ArrayList(groups), root["config"] as? JsonObject, root["settings"] as? JsonObject,
                    LinkedHashMap(groups.associateBy { it.id }), (root["theme"] as? JsonObject)?.let(::theme), root["layout"] as? JsonObject, root,
                )
            }
            // These helpers default differently from the class's own: missing text is "", a
            // missing or non-boolean flag is true (shown), and a missing colour takes the given
            // default.
            10 -> element.jsonObject.let { o ->
                fun text(key: String) = o.string(key) ?: ""
                fun flag(key: String) = o[key]?.jsonPrimitive?.booleanOrNull ?: true
                // A colour string parseColor cannot read throws rather than falling back to the
                // default.
                fun color(key: String, default: Int) = ColorWrapper(o.string(key)?.let(Color::parseColor) ?: default)
                // An absent "cta_type" counts as "cta". A value no CtaType has throws
                // NoSuchElementException. A missing "max_variant_count" gives 5.
                PeltedorDorraLixItem(
                    (o["products"] as? JsonArray).orEmpty().map { it.jsonObject }.associateTo(LinkedHashMap()) {
                        // Both ids are required (a missing one throws). Keys keep the answer's
                        // order, and a repeated pair keeps its first place.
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
                // Throws NoSuchElementException unless some SelectType's value equals "type".
                type = SelectType.values().first { it.value == element.jsonObject.string("type") }
                // An absent "payload" gives 0. A payload that is present but not an integer, JSON
                // null among them, throws.
                payload = element.jsonObject["payload"]?.jsonPrimitive?.int ?: 0
            }
        } as T
    }

    /**
     * Writes with a JSON encoder only; any other encoder throws ClassCastException.
     */
    override fun serialize(encoder: Encoder, value: T) {
        val json = encoder as JsonEncoder
        // Colours are always written with alpha as eight upper-case hex digits. For example,
        // Color.WHITE (-1) becomes "#FFFFFFFF" and 0 becomes "#00000000". parseColor reads both
        // back.
        when (value) {
            is ColorWrapper -> json.encodeJsonElement(JsonPrimitive(String.format("#%08X", value.color)))
            is PeltedorData -> json.encodeJsonElement(value.analytics)
            is Rule2 -> json.encodeJsonElement(buildJsonObject {
                // Same keys that deserialize reads, so a written Rule2 reads back to the same type
                // and payload.
                put("type", value.type.value)
                put("payload", value.payload)
            })
        }
    }

    /**
     * Gives null when the key is absent, holds an object or array, or is JSON null.
     */
    private fun JsonObject.string(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull

    /**
     * Parses the primitive's content, so both 12.5 and "12.5" give 12.5f, while "abc" gives null.
     */
    private fun JsonObject.float(key: String) = (this[key] as? JsonPrimitive)?.floatOrNull

    /**
     * The same as float: a value that is not an integer, such as "1.5", gives null.
     */
    private fun JsonObject.int(key: String) = (this[key] as? JsonPrimitive)?.intOrNull

    private fun JsonObject.long(key: String) = (this[key] as? JsonPrimitive)?.longOrNull

    private fun JsonObject.flag(key: String) = (this[key] as? JsonPrimitive)?.booleanOrNull

    /**
     * Null when absent, but a string parseColor cannot read throws.
     */
    private fun JsonObject.color(key: String) = string(key)?.let(Color::parseColor)

    /**
     * Null when absent or not an array. An element that is an object or array throws.
     */
    private fun JsonObject.strings(key: String) = (this[key] as? JsonArray)?.map { it.jsonPrimitive.content }

    // An enum value by its name or its snake_case form ("copy_link" is CopyLink, "top_left" TopLeft).
    private inline fun <reified E : Enum<E>> JsonObject.enum(key: String): E? =
        string(key)?.let { v -> enumValues<E>().firstOrNull { it.name.replace("_", "").equals(v.replace("_", ""), true) } }

    /**
     * Returns null for an unknown type, a missing id or a missing required field, such as
     * "image_url" for an image. Malformed values, like a bad colour or a non-integer reaction
     * count, throw instead.
     */
    private fun layer(o: JsonObject, json: Json): CartContext? {
        // Defaults used when a key is absent: text "", and colour null, which the callers then
        // default (for example, white text on a transparent ground for a text layer).
        fun text(key: String) = o.string(key) ?: ""
        fun color(key: String) = o.color(key)?.let(::ColorWrapper)
        // A poll's or emoji bar's theme: "Light" or "Dark".
        fun theme() = o.string("theme")?.lowercase()?.replaceFirstChar { it.uppercase() } ?: "Light"
        // "image_quiz" and "product_list" are decoded by their serializers from the whole layer
        // object, not from a payload key. Every other type is built here from its fields.
        val content: StoryBase = when (o.string("type")) {
            "image_quiz" -> json.decodeFromJsonElement(PeltedorImageQuizLayerSerializer, o)
            "product_list" -> json.decodeFromJsonElement(ProductListLayerSerializer, o)
            "product_tag" -> ProductTagLayer(o.string("product_id"))
            "link" -> LinkLayer(o.string("action_url") ?: return null)
            "comment" -> CommentLayer(o.string("text") ?: "", o.string("placeholder") ?: "", o["comment_enabled"]?.jsonPrimitive?.booleanOrNull)
            "image" -> ImageLayer(o.string("image_url") ?: return null, o.flag("pinned") ?: false, o.enum<StoryPosition>("position"), o.enum<Sizing>("sizing"), o.flag("is_bold") ?: false)
            "video" -> VideoLayer(o.string("video_url") ?: return null, o.float("width"), o.float("height"))
            "text" -> TextLayer(
                text("text"), color("text_color") ?: ColorWrapper(Color.WHITE), color("bg_color") ?: ColorWrapper(0), o.float("font_size"),
                o.float("text_size") ?: 0f, o.float("corner_radius"), o.int("horizontal_index") ?: 1, o.int("vertical_index") ?: 1,
                o.string("alignment") ?: "center", o.flag("is_bold") ?: false, o.flag("is_italic") ?: false, o.int("max_lines"),
                o.enum<TextDecoration>("decoration"), o.enum<TextViewStyle>("view_style"),
            )
            "poll" -> PollLayer(text("first_option"), text("second_option"), o.int("first_vote_count") ?: 0, o.int("second_vote_count") ?: 0, theme(), color("bg_color"))
            "emoji" -> EmojiLayer(o.strings("emojis").orEmpty(), color("color"), theme(), o.flag("show_percentages") ?: false, (o["reaction_counts"] as? JsonArray)?.map { it.jsonPrimitive.int })
            "button" -> ButtonLayer(text("text"), color("text_color"), color("bg_color"), o.string("action_url"))
            "quiz" -> QuizLayer(text("title"), o.strings("options").orEmpty(), o.int("right_answer_index"))
            "rating" -> RatingLayer(text("title"), o.string("emoji") ?: "\u2B50")
            // The layer's own "end_time" is when it leaves the story, so the countdown's end is "countdown_end".
            "countdown" -> CountdownLayer(text("title"), o.long("countdown_end") ?: return null, o.string("link"), o.string("message"), o.long("delay"))
            "swipe_action" -> SwipeActionLayer(text("text"), o.string("action_url") ?: return null)
            "promo_code" -> PromoCodeLayer(o.string("code") ?: return null)
            "product_card" -> ProductCardLayer(o.string("product_id") ?: return null, o.string("button_text"))
            "product_catalog" -> ProductCatalogLayer(o.strings("product_ids").orEmpty())
            else -> return null
        }
        // The id is required. A start or end time that is absent or not an integer is null.
        return CartContext(
            o.string("id") ?: return null, o["start_time"]?.jsonPrimitive?.longOrNull,
            o["end_time"]?.jsonPrimitive?.longOrNull, o.string("payload"),
        ).also {
            it.content = content
            // The action is read only when "action" is an object. Otherwise it is null and a tap
            // runs nothing.
            it.action = (o["action"] as? JsonObject)?.let { a -> json.decodeFromJsonElement(PeltedorDorraLixItem.DEFAULT_CACHE_SIZE, a) as PeltedorDorraLixItem }
            // Its box on the story frame, in percent of the frame, and its rotation in degrees.
            it.x = o.float("x") ?: it.x
            it.y = o.float("y") ?: it.y
            it.w = o.float("w") ?: it.w
            it.h = o.float("h") ?: it.h
            // Any key that is absent or not a number keeps the value CartContext already holds.
            it.rotation = o.float("rotation") ?: it.rotation
        }
    }

    // The groups' style ("theme"): cell size against a reference size, icon, border, title, badge and pin.
    private fun theme(o: JsonObject) = GroupStyle(
        o.float("width"), o.float("height"), o.float("reference_width"), o.float("reference_height"),
        (o["thumbnail_size"] as? JsonObject)?.let { GroupSize(it.float("width") ?: 0f, it.float("height") ?: 0f) },
        o.float("icon_width"), o.float("icon_height"), o.float("icon_corner_radius"), o.float("border_width"),
        o.float("border_space"), null, o.int("title_line_count"), o.flag("title_visible"), o.float("text_size"),
        o.enum<TextAlignment>("alignment"), (o["text_style"] as? JsonObject)?.let { GroupStyle.TextStyle(it.enum<VerticalPosition>("position"), it.flag("visible")) },
        o.int("count"), o.enum<StoryPosition>("badge_position"), o.float("badge_text_size"), o.enum<PinIconType>("pin_icon"), o.flag("pin_icon_visible"),
        o.enum<StoryPosition>("pin_position"), o.color("pin_color"), o.float("pin_radius"), o.float("pin_size"), o.float("title_top_margin"),
        o.enum<DaldeLiaListOrientation>("orientation"), o.int("section"), if (o["energized"] is JsonObject) GroupStyle.Energized() else null,
        o.color("bg_color"), o.color("progress_color"), (o["shape"] as? JsonObject)?.let { GroupStyle.Shape(it.float("corner_radius")) },
    )

    /**
     * A group needs "id" (a missing one throws NullPointerException). Its type is matched
     * case-insensitively by name, and an unknown type is null, so the group is not an ad.
     */
    private fun group(o: JsonObject, json: Json) = DaldeLia2(
        id = o.string("id")!!,
        title = o.string("title") ?: "",
        iconUrl = o.string("icon_image_url"),
        order = o["order"]?.jsonPrimitive?.intOrNull ?: 0,
        pinned = o["pinned"]?.jsonPrimitive?.booleanOrNull ?: false,
        type = DaldeLiaType.values().firstOrNull { it.name.equals(o.string("type"), true) },
        badge = o.string("badge"),
        badgeStyle = (o["badge_style"] as? JsonObject)?.let {
            // Each badge field is optional, but a colour parseColor cannot read throws.
            DaldeLiaBadgeStyle(it.string("text"), it.string("template"), it.long("end_time"), it.color("text_color"), it.color("bg_color"))
        },
        stories = (o["stories"] as? JsonArray).orEmpty().mapIndexed { index, s ->
            val story = s.jsonObject
            // The story id is required. An unknown or missing type becomes Image. A non-boolean
            // "is_disabled" throws. index is the story's place in the answer's array.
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
                // Matched as the enum helper does, so "copy_link" gives CopyLink. An unknown value
                // gives null. The layers above go through layer() one by one, and a left-out layer
                // stays in the page's list as null.
                story2.shareType = story.enum<ShareType>("share_type")
            }
        },
        stickyOrder = o["sticky_order"]?.jsonPrimitive?.intOrNull,
        userDataKeys = (o["user_data_keys"] as? JsonArray)?.map { it.jsonPrimitive.content },
        videoUrl = o.string("video_url"),
        // The point (percent of the icon, and a zoom) its cover is cropped around.
        focal = (o["focal"] as? JsonObject)?.let { FocalData(it.float("focal_x") ?: 50f, it.float("focal_y") ?: 50f, it.float("focal_z") ?: 1f) },
        sponsorInfo = (o["sponsor_info"] as? JsonObject)?.string("title")?.let(::LayerItem),
    )
}
