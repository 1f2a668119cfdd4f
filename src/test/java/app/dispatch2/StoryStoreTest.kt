/*
 * Runs StoryStore against a local StoryServer whose address start writes into StoryApi.baseUrl,
 * with a fixed list of two groups under token tok. The store helper builds a store with a name in
 * its user data. Each onDataLoaded result goes into one blocking queue as a triple of groups,
 * update reason and data source, and each onError message goes into the same queue. Tests poll
 * that queue with a 10 second limit. The tests cover templating, seen and locked flags, decoding
 * of each layer kind, group order and style, reading the device copy, TTL cleanup and the product
 * fallback.
 */
package app.dispatch2

import android.graphics.Color
import app.dorralix.ButtonLayer
import app.dorralix.ColorWrapper
import app.dorralix.CountdownLayer
import app.dorralix.DaldeLia2
import app.dorralix.EmojiLayer
import app.dorralix.FocalData
import app.dorralix.ImageLayer
import app.dorralix.PeltedorData
import app.dorralix.PeltedorImageQuizLayer
import app.dorralix.PollLayer
import app.dorralix.ProductCardLayer
import app.dorralix.ProductCatalogLayer
import app.dorralix.ProductItem
import app.dorralix.ProductListLayer
import app.dorralix.PromoCodeLayer
import app.dorralix.QuizLayer
import app.dorralix.RatingLayer
import app.dorralix.Sizing
import app.dorralix.StoryPosition
import app.dorralix.SwipeActionLayer
import app.dorralix.TextLayer
import app.dorralix.VideoLayer
import app.sharing.ShareType
import app.textstyle.TextDecoration
import app.textstyle.TextViewStyle
import com.fentavio.peltedor.DaldeLiaBadgeStyle
import app.request.DataSource
import app.request.StoryApi
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.zentabex.PeltedorZentaBexInit
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storyserver.StoryServer

/** Story data from the story API replacement, templated with user data, kept and expired on the device. */
@RunWith(RobolectricTestRunner::class)
class StoryStoreTest {
    /**
     * A fresh server and queue for each test instance. The queue lets a test block until a
     * callback delivers.
     */
    private val server = StoryServer()
    private val results = LinkedBlockingQueue<Any>()

    @Before
    fun start() {
        // start returns the server's base address, which StoryApi uses for every request in the
        // test.
        StoryApi.baseUrl = server.start()
        server.putGroups(
            "tok",
            """[{"id": "g1", "title": "Hi @{name}, @{x}", "stories": [{"id": "s1", "title": "one", "layers": [
                    {"id": "q", "type": "image_quiz", "q_o_images": ["a.png", "b.png"], "q_answer": 1, "q_bg_color": "#FF0000"},
                    {"id": "l", "type": "product_list", "start_time": 500, "bg_color": "#00FF00", "is_price_visible": false,
                        "s_products": [{"title": "Mug", "url": "https://shop/mug", "price": "12 EUR"}]},
                    {"id": "x", "type": "sticker"}]}, {"id": "s2", "layers": [
                    {"id": "p", "type": "poll", "first_option": "Yes", "second_option": "No", "first_vote_count": 3, "theme": "dark", "x": 10, "y": 40, "w": 80, "h": 15, "rotation": 5},
                    {"id": "t", "type": "text", "text": "Hi", "text_color": "#0000FF", "font_size": 4, "alignment": "left", "decoration": "underline", "view_style": "capsule"},
                    {"id": "i", "type": "image", "image_url": "a.png", "position": "top_left", "sizing": "fill"}, {"id": "v", "type": "video", "video_url": "v.mp4"},
                    {"id": "e", "type": "emoji", "emojis": ["A", "B"], "reaction_counts": [1, 2]}, {"id": "qz", "type": "quiz", "title": "?", "options": ["a", "b"], "right_answer_index": 1},
                    {"id": "r", "type": "rating", "title": "Rate"}, {"id": "c", "type": "countdown", "title": "Ends", "countdown_end": 1000},
                    {"id": "b", "type": "button", "text": "Go", "action_url": "https://go"}, {"id": "sw", "type": "swipe_action", "text": "Up", "action_url": "https://up"},
                    {"id": "pc", "type": "promo_code", "code": "C"}, {"id": "pk", "type": "product_card", "product_id": "p1"},
                    {"id": "pg", "type": "product_catalog", "product_ids": ["p1"]}]}]},
                {"id": "g2", "title": "VIP", "user_data_keys": ["name", "tier"], "stories": [{"id": "s3", "product_ids": ["p1", "p2"]}]}]""",
        )
    }

    @After
    fun stop() {
        server.stop()
        // Cleared so that no later test keeps this server's address.
        StoryApi.baseUrl = null
    }

    private fun store(token: String, fallback: Boolean = false) = StoryStore(
        RuntimeEnvironment.getApplication(),
        PeltedorZentaBexInit(token, PeltedorZentaBexConfig(STRConfig.Product(isFallbackEnabled = fallback))).apply {
            config.userData = mapOf("name" to "Ann")
        },
    ).apply {
        // localData is read when the result arrives, so source tells whether this delivery came
        // from the API or from the device copy.
        onDataLoaded = { data, reason -> results.add(Triple(data!!.stories, reason, localData.get()!!.source)) }
        onError = { message -> results.add(message) }
    }

    @Test
    fun loadsTemplatesAndLocksGroupsThenReadsThemFromTheDevice() {
        // Both stories of g1 are stored as seen under group_story keys, so g1 comes back seen. g2
        // has none stored, so it does not.
        RuntimeEnvironment.getApplication().getSharedPreferences("stryly-seen-state", 0).edit()
            .putBoolean("g1_s1", true).putBoolean("g1_s2", true).commit()
        store("tok").requestData(UpdateReason.PeltedorData)
        val (loaded, reason, source) = results.poll(10, TimeUnit.SECONDS) as Triple<*, *, *>
        val groups = (loaded as List<*>).map { it as DaldeLia2 }
        // @{name} is replaced by the user data value, while @{x}, which has no value, stays as
        // written.
        assertEquals(listOf("Hi Ann, @{x}", "VIP"), groups.map { it.title })
        assertEquals(listOf(true, false), groups.map { it.seen })
        // g2 lists name and tier as user data keys while only name is set, and it is expected
        // locked. g1 lists none and is not locked.
        assertEquals(listOf(false, true), groups.map { it.isLocked })
        // Of g2's keys, only the one with a value is kept in its userData.
        assertEquals(mapOf("name" to "Ann"), groups[1].userData)
        assertEquals(Pair(UpdateReason.PeltedorData, DataSource.API), Pair(reason, source))
        // Exactly one request is made: the whole load is a single GET of the stories path for the
        // token.
        assertEquals(listOf("GET /sdk/v4.1/stories/tok"), server.requests)

        // With the server down, a second store first delivers the copy the first store saved, as
        // PeltedorLocalData from Local. It then reports the failed request with code -1.
        server.stop()
        store("tok").requestData(UpdateReason.PeltedorData)
        val local = results.poll(10, TimeUnit.SECONDS) as Triple<*, *, *>
        assertEquals(Pair(UpdateReason.PeltedorLocalData, DataSource.Local), Pair(local.second, local.third))
        assertTrue((results.poll(10, TimeUnit.SECONDS) as String).startsWith("Peltedor data request failed: -1"))
    }

    // A user data value is put into the data as text: its quotes don't break the groups' decoding.
    @Test
    fun userDataWithAQuoteStillLoadsAndShowsAsGiven() {
        store("tok").apply { peltedorInit.config.userData = mapOf("name" to "Ann \"A\"") }.requestData(UpdateReason.PeltedorData)
        val groups = (results.poll(10, TimeUnit.SECONDS) as Triple<*, *, *>).first as List<*>
        assertEquals("Hi Ann \"A\", @{x}", (groups[0] as DaldeLia2).title)
    }

    @Test
    fun layersOfEachKindAreDecoded() {
        store("tok").requestData(UpdateReason.PeltedorData)
        val groups = (results.poll(10, TimeUnit.SECONDS) as Triple<*, *, *>).first as List<*>
        // The first story's three layers destructure in order. The sticker type is unknown, so it
        // decodes as null in its place and the list keeps its length.
        val (quiz, list, unknown) = (groups[0] as DaldeLia2).stories[0].pages!!.items
        val quizLayer = quiz!!.content as PeltedorImageQuizLayer
        assertEquals(listOf("a.png", "b.png"), quizLayer.options)
        assertEquals(Pair(1, ColorWrapper(Color.RED)), Pair(quizLayer.quizAnswer, quizLayer.quizBgColor))
        val listLayer = list!!.content as ProductListLayer
        // start_time 500 ends up as a Long on the layer item, not on its content.
        assertEquals(Pair("l", 500L), Pair(list.id, list.startTime))
        // button_bg_color is absent from the data and is expected to default to black.
        assertEquals(listOf(ColorWrapper(Color.GREEN), ColorWrapper(Color.BLACK)), listOf(listLayer.bgColor, listLayer.buttonBgColor))
        // is_title_visible is absent and defaults to true, while is_price_visible is taken as
        // given.
        assertEquals(Pair(false, true), Pair(listLayer.isPriceVisible, listLayer.isTitleVisible))
        // The product's price string becomes formattedPrice.
        assertEquals(listOf(ProductItem("Mug", "https://shop/mug", formattedPrice = "12 EUR")), listLayer.sProducts)
        assertEquals(null, unknown)
        // The other kinds, each with its fields and its box on the frame.
        val layers = (groups[0] as DaldeLia2).stories[1].pages!!.items.map { it!! }
        assertEquals(listOf(PollLayer::class, TextLayer::class, ImageLayer::class, VideoLayer::class, EmojiLayer::class, QuizLayer::class,
            RatingLayer::class, CountdownLayer::class, ButtonLayer::class, SwipeActionLayer::class, PromoCodeLayer::class,
            ProductCardLayer::class, ProductCatalogLayer::class), layers.map { it.content::class })
        val poll = layers[0].content as PollLayer
        // The theme string dark is expected back capitalized.
        assertEquals(listOf("Yes", "No", 3, "Dark"), listOf(poll.firstOption, poll.secondOption, poll.firstVoteCount, poll.theme))
        // The box and the rotation come back as floats on the layer item.
        assertEquals(listOf(10f, 40f, 80f, 15f, 5f), layers[0].run { listOf(x, y, w, h, rotation) })
        val text = layers[1].content as TextLayer
        assertEquals(listOf(ColorWrapper(Color.BLUE), 4f, "left", TextDecoration.UNDERLINE, TextViewStyle.CAPSULE),
            listOf(text.textColor, text.fontSize, text.alignment, text.decoration, text.viewStyle))
        // position and sizing map to enum values.
        assertEquals(StoryPosition.TopLeft to Sizing.Fill, (layers[2].content as ImageLayer).run { position to sizing })
        assertEquals(1, (layers[5].content as QuizLayer).rightAnswerIndex)
        // countdown_end becomes endTime as a Long.
        assertEquals(1000L, (layers[7].content as CountdownLayer).endTime)
        assertEquals(listOf("p1"), (layers[12].content as ProductCatalogLayer).productIds)
    }

    // The groups come in their order with the data's group style (theme), a story's
    // share type, a group's sponsor, its badge and its cover's focal point.
    @Test
    fun groupsComeInTheirOrderWithTheStyleShareTypeSponsorBadgeAndFocalPoint() {
        // Group b has order 2 and group a has order 1, and the result lists a first: groups are
        // sorted by order, not by their place in the array.
        server.putGroups("style", """[{"id": "b", "order": 2, "sponsor_info": {"title": "Acme"}, "badge_style": {"template": "{d}d", "end_time": 99, "bg_color": "#FF0000"}, "focal": {"focal_x": 0, "focal_y": 30},
            "stories": [{"id": "s", "share_type": "copy_link"}]}, {"id": "a", "order": 1, "stories": [{"id": "t"}]}]""")
        // reference_height is not given and reads back as null, while pin_position and bg_color
        // become an enum value and a color int.
        server.putTheme("style", """{"width": 100, "height": 80, "reference_width": 320, "pin_position": "top_right", "bg_color": "#00FF00"}""")
        // This store pushes the whole data object instead of a triple, because the theme is
        // needed.
        store("style").apply { onDataLoaded = { data, _ -> results.add(data!!) } }.requestData(UpdateReason.PeltedorData)
        val data = results.poll(10, TimeUnit.SECONDS) as PeltedorData
        val groups = data.stories.map { it as DaldeLia2 }
        assertEquals(listOf("a", "b"), groups.map { it.id })
        assertEquals(listOf(100f, 80f, 320f, null), data.theme.run { listOf(width, height, referenceWidth, referenceHeight) })
        assertEquals(StoryPosition.TopRight to Color.GREEN, data.theme.pinPosition to data.theme.backgroundColor)
        assertEquals(ShareType.CopyLink, groups[1].stories[0].shareType)
        assertEquals("Acme", groups[1].sponsorInfo?.title)
        // end_time and bg_color map to endTime and backgroundColor.
        assertEquals(DaldeLiaBadgeStyle(template = "{d}d", endTime = 99, backgroundColor = Color.RED), groups[1].badgeStyle)
        // focal_x 0 and focal_y 30 give FocalData(0, 30, 1), whose third value does not come from
        // the data. A group without focal gets null.
        assertEquals(FocalData(0f, 30f, 1f) to null, groups[1].focal to groups[0].focal)
    }

    @Test
    fun localDataOfAnotherSdkMinorVersionIsNotShown() {
        // Writes a device copy as files named by the token: the stories file and a meta file whose
        // sdkVersion is of another minor version.
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "peltedor").apply { mkdirs() }
        File(dir, "stories_tok.json").writeText("""{"story_groups": [{"id": "old", "stories": []}]}""")
        File(dir, "stories_tok.meta.json").writeText("""{"sdkVersion": "4.15.9"}""")
        server.stop()
        // With the server stopped, the store skips this copy: the first result is the -1 failure,
        // with no local delivery before it.
        store("tok").requestData(UpdateReason.PeltedorData)
        assertTrue((results.poll(10, TimeUnit.SECONDS) as String).startsWith("Peltedor data request failed: -1"))
    }

    @Test
    fun unknownTokenFails() {
        store("nope").requestData(UpdateReason.PeltedorData)
        // The server answers 404 for a token it has no groups for, and that code appears in the
        // error message.
        assertTrue((results.poll(10, TimeUnit.SECONDS) as String).startsWith("Peltedor data request failed: 404"))
    }

    @Test
    fun expiredTtlEntriesAreDropped() {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("stryly-seen-state", 0)
        val now = System.currentTimeMillis()
        // Keys ending in _ttl hold an expiry time. g1_ttl has passed and is removed, and g2_ttl
        // lies a minute ahead and stays. g3 stays even though its value has passed, because it
        // lacks the suffix.
        preferences.edit().putLong("g1_ttl", now - 1).putLong("g2_ttl", now + 60_000).putLong("g3", now - 1).commit()
        // The completion lambda signals that the SeenStateUpdate request has finished its cleanup.
        store("tok").requestData(UpdateReason.SeenStateUpdate) { results.add("done") }
        assertEquals("done", results.poll(10, TimeUnit.SECONDS))
        assertEquals(setOf("g2_ttl", "g3"), preferences.all.keys)
        assertFalse(preferences.contains("g1_ttl"))
    }

    @Test
    fun fallbackFetchesNamedProductsOnlyWhileNoneAreHydrated() {
        // The server knows products p1 and p3, while g2's story names p1 and p2.
        server.putProducts("tok", """[{"product_id": "p1", "title": "Mug", "price": 12.5, "currency": "EUR"},
            {"product_id": "p3", "title": "Cap", "price": 20, "currency": "EUR"}]""")
        val store = store("tok", fallback = true)
        store.requestData(UpdateReason.PeltedorData)
        results.poll(10, TimeUnit.SECONDS)
        // After the first load, fallbackProducts lists the ids the stories name that are not yet
        // hydrated.
        assertEquals(listOf("p1", "p2"), store.fallbackProducts())
        store.requestData(UpdateReason.ProductFallbackUpdate)
        results.poll(10, TimeUnit.SECONDS)
        // Only Mug is expected, from p1, since p1 is the one named id the server also has.
        assertEquals(listOf("Mug"), store.productManager.products.get().map { it.title })
        // The fallback fetch asks for all named ids in one comma-separated query.
        assertTrue(server.requests.contains("GET /products/sdk/v4.1/tok?ids=p1,p2"))
        // Once products are hydrated, fallbackProducts returns none, so no further fetch is due.
        assertEquals(emptyList<String>(), store.fallbackProducts())
    }
}
