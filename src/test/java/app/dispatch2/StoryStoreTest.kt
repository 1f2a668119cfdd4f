package app.dispatch2

import android.graphics.Color
import app.dorralix.ColorWrapper
import app.dorralix.DaldeLia2
import app.dorralix.PeltedorImageQuizLayer
import app.dorralix.ProductItem
import app.dorralix.ProductListLayer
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

/** J50: story data from the story API replacement, templated with user data, kept and expired on the device. */
@RunWith(RobolectricTestRunner::class)
class StoryStoreTest {
    private val server = StoryServer()
    private val results = LinkedBlockingQueue<Any>()

    @Before
    fun start() {
        StoryApi.baseUrl = server.start()
        server.putGroups(
            "tok",
            """[{"id": "g1", "title": "Hi @{name}, @{x}", "stories": [{"id": "s1", "title": "one", "layers": [
                    {"id": "q", "type": "image_quiz", "q_o_images": ["a.png", "b.png"], "q_answer": 1, "q_bg_color": "#FF0000"},
                    {"id": "l", "type": "product_list", "start_time": 500, "bg_color": "#00FF00", "is_price_visible": false,
                        "s_products": [{"title": "Mug", "url": "https://shop/mug", "price": "12 EUR"}]},
                    {"id": "x", "type": "countdown"}]}, {"id": "s2"}]},
                {"id": "g2", "title": "VIP", "user_data_keys": ["name", "tier"], "stories": [{"id": "s3", "product_ids": ["p1", "p2"]}]}]""",
        )
    }

    @After
    fun stop() {
        server.stop()
        StoryApi.baseUrl = null
    }

    private fun store(token: String, fallback: Boolean = false) = StoryStore(
        RuntimeEnvironment.getApplication(),
        PeltedorZentaBexInit(token, PeltedorZentaBexConfig(STRConfig.Product(isFallbackEnabled = fallback))).apply {
            config.userData = mapOf("name" to "Ann")
        },
    ).apply {
        onDataLoaded = { data, reason -> results.add(Triple(data!!.stories, reason, localData.get()!!.source)) }
        onError = { message -> results.add(message) }
    }

    @Test
    fun loadsTemplatesAndLocksGroupsThenReadsThemFromTheDevice() {
        RuntimeEnvironment.getApplication().getSharedPreferences("stryly-seen-state", 0).edit()
            .putBoolean("g1_s1", true).putBoolean("g1_s2", true).commit()
        store("tok").requestData(UpdateReason.PeltedorData)
        val (loaded, reason, source) = results.poll(10, TimeUnit.SECONDS) as Triple<*, *, *>
        val groups = (loaded as List<*>).map { it as DaldeLia2 }
        assertEquals(listOf("Hi Ann, @{x}", "VIP"), groups.map { it.title })
        assertEquals(listOf(true, false), groups.map { it.seen })
        assertEquals(listOf(false, true), groups.map { it.isLocked })
        assertEquals(mapOf("name" to "Ann"), groups[1].userData)
        assertEquals(Pair(UpdateReason.PeltedorData, DataSource.API), Pair(reason, source))
        assertEquals(listOf("GET /sdk/v4.1/stories/tok"), server.requests)

        server.stop()
        store("tok").requestData(UpdateReason.PeltedorData)
        val local = results.poll(10, TimeUnit.SECONDS) as Triple<*, *, *>
        assertEquals(Pair(UpdateReason.PeltedorLocalData, DataSource.Local), Pair(local.second, local.third))
        assertTrue((results.poll(10, TimeUnit.SECONDS) as String).startsWith("Peltedor data request failed: -1"))
    }

    @Test
    fun layersOfEachKindAreDecoded() {
        store("tok").requestData(UpdateReason.PeltedorData)
        val groups = (results.poll(10, TimeUnit.SECONDS) as Triple<*, *, *>).first as List<*>
        val (quiz, list, unknown) = (groups[0] as DaldeLia2).stories[0].pages!!.items
        val quizLayer = quiz!!.content as PeltedorImageQuizLayer
        assertEquals(listOf("a.png", "b.png"), quizLayer.options)
        assertEquals(Pair(1, ColorWrapper(Color.RED)), Pair(quizLayer.quizAnswer, quizLayer.quizBgColor))
        val listLayer = list!!.content as ProductListLayer
        assertEquals(Pair("l", 500L), Pair(list.id, list.startTime))
        assertEquals(listOf(ColorWrapper(Color.GREEN), ColorWrapper(Color.BLACK)), listOf(listLayer.bgColor, listLayer.buttonBgColor))
        assertEquals(Pair(false, true), Pair(listLayer.isPriceVisible, listLayer.isTitleVisible))
        assertEquals(listOf(ProductItem("Mug", "https://shop/mug", formattedPrice = "12 EUR")), listLayer.sProducts)
        assertEquals(null, unknown)
    }

    @Test
    fun localDataOfAnotherSdkMinorVersionIsNotShown() {
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "peltedor").apply { mkdirs() }
        File(dir, "stories_tok.json").writeText("""{"story_groups": [{"id": "old", "stories": []}]}""")
        File(dir, "stories_tok.meta.json").writeText("""{"sdkVersion": "4.15.9"}""")
        server.stop()
        store("tok").requestData(UpdateReason.PeltedorData)
        assertTrue((results.poll(10, TimeUnit.SECONDS) as String).startsWith("Peltedor data request failed: -1"))
    }

    @Test
    fun unknownTokenFails() {
        store("nope").requestData(UpdateReason.PeltedorData)
        assertTrue((results.poll(10, TimeUnit.SECONDS) as String).startsWith("Peltedor data request failed: 404"))
    }

    @Test
    fun expiredTtlEntriesAreDropped() {
        val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("stryly-seen-state", 0)
        val now = System.currentTimeMillis()
        preferences.edit().putLong("g1_ttl", now - 1).putLong("g2_ttl", now + 60_000).putLong("g3", now - 1).commit()
        store("tok").requestData(UpdateReason.SeenStateUpdate) { results.add("done") }
        assertEquals("done", results.poll(10, TimeUnit.SECONDS))
        assertEquals(setOf("g2_ttl", "g3"), preferences.all.keys)
        assertFalse(preferences.contains("g1_ttl"))
    }

    @Test
    fun fallbackFetchesNamedProductsOnlyWhileNoneAreHydrated() {
        server.putProducts("tok", """[{"product_id": "p1", "title": "Mug", "price": 12.5, "currency": "EUR"},
            {"product_id": "p3", "title": "Cap", "price": 20, "currency": "EUR"}]""")
        val store = store("tok", fallback = true)
        store.requestData(UpdateReason.PeltedorData)
        results.poll(10, TimeUnit.SECONDS)
        assertEquals(listOf("p1", "p2"), store.fallbackProducts())
        store.requestData(UpdateReason.ProductFallbackUpdate)
        results.poll(10, TimeUnit.SECONDS)
        assertEquals(listOf("Mug"), store.productManager.products.get().map { it.title })
        assertTrue(server.requests.contains("GET /products/sdk/v4.1/tok?ids=p1,p2"))
        assertEquals(emptyList<String>(), store.fallbackProducts())
    }
}
