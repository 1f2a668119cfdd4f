/*
 * The story views' data manager. requestData runs on one worker thread: the pre-request step, the
 * work of the update reason, then the completion. A PeltedorData request first shows the data kept
 * on the device (DataSource.Local) when nothing is loaded yet, then asks the story API for the
 * init's token (PeltedorDataRequest), fills the @{key} user data in (UserDataTemplateParser), keeps
 * the answer on the device (CacheCleanupCoroutine) and reports the data, its groups carrying the
 * seen flags kept on the device, through onDataLoaded with the update reason (localData tells the
 * source, dataProcessingStartTime when the request started). An error status, no connection or
 * data that can't be read go to onError with a message. Other
 * updates report the data held again; a product-fallback update first fetches the products that
 * the stories name when the host hydrated none (config.product.isFallbackEnabled). The host's
 * products and cart are kept here. Expired ttl entries of the seen-state preferences are dropped
 * when the store is made. tracker is the owner's analytics tracker, kept with the store. Each
 * report also goes to onGroupsLoaded (groups, source, start time) and the config's onDataUpdate.
 */
package app.dispatch2

import android.content.Context
import app.cache.SeenStateStore
import app.dorralix.DaldeLia2
import app.dorralix.PeltedorData
import app.dorralix.Story2
import app.log.PeltedorLogger
import app.request.DataSource
import app.request.PeltedorDataRequest
import app.request.ProductFallbackRequest
import com.fentavio.peltedor.BaseInit
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRProductItem
import java.util.concurrent.Executors

class StoryStore(val context: Context, var peltedorInit: BaseInit, val tracker: Any? = null) {

    var onDataLoaded: ((PeltedorData?, UpdateReason) -> Any?)? = null

    var onError: ((String) -> Any?)? = null

    // Told of each report too: the groups, why, where the data came from and when the request began.
    var onGroupsLoaded: ((List<DaldeLia2>, UpdateReason, DataSource, Long) -> Any?)? = null

    var onCartUpdated: ((STRCart?) -> Unit)? = null

    val dataHolder = ValueHolder<PeltedorData?>(null)

    internal val localData = ValueHolder<InternalData?>(null)

    var dataProcessingStartTime = 0L

    internal val preferences = lazy { SeenStateStore(context) }

    val cacheKeyStore = lazy { CacheKeyStore(context) }

    var products: List<STRProductItem> = emptyList()
        private set

    var cart: STRCart? = null
        private set

    private val worker = Executors.newSingleThreadExecutor()

    private val parser = UserDataTemplateParser()

    init {
        worker.execute { CacheCleanupCoroutine(this, 0).invokeSuspend() }
    }

    fun getStoryConfig(): BaseInit = peltedorInit

    // The view's init changed: later requests ask for its token, with its config.
    fun applyInit(init: BaseInit) {
        peltedorInit = init
    }

    // Whether a story held back from its group may be shown now: it is, once it is active.
    fun updateStoryCondition(story: Story2): Boolean = story.isActive

    // The host's products that a story names.
    fun updateStoryProducts(story: Story2): List<STRProductItem> = products.filter { it.productId in story.productIds }

    // The groups as the player gets them, opening at index: each group with its active stories only.
    fun flattenGroups(index: Int, groups: List<DaldeLia2>): List<DaldeLia2> {
        groups.forEach { group -> group.stories = group.stories.filter { it.isActive } }
        return groups
    }

    fun requestData(
        updateReason: UpdateReason,
        preRequestOperation: (() -> Unit)? = null,
        onComplete: (() -> Unit)? = null,
    ) {
        worker.execute {
            dataProcessingStartTime = System.currentTimeMillis()
            preRequestOperation?.invoke()
            when (updateReason) {
                UpdateReason.PeltedorData -> load()
                UpdateReason.ProductFallbackUpdate -> {
                    ProductFallbackRequest(context, peltedorInit, fallbackProducts()).execute()?.let { products = it }
                    report(updateReason)
                }
                else -> report(updateReason)
            }
            onComplete?.invoke()
        }
    }

    // The product ids the stories name, when fallback is on and the host hydrated no products.
    fun fallbackProducts(): List<String> {
        if (!peltedorInit.config.product.isFallbackEnabled || products.isNotEmpty()) return emptyList()
        return dataHolder.get()?.stories.orEmpty().flatMap { group -> group.stories.flatMap { it.productIds } }.distinct()
    }

    // The host's products: the stories that name any of them count as hydrated.
    fun hydrateWishlist(products: List<STRProductItem>) {
        this.products = products
        val ids = products.map { it.productId }.toSet()
        dataHolder.get()?.stories.orEmpty().flatMap { it.stories }.forEach {
            if (it.productIds.any(ids::contains)) it.productsHydrated = true
        }
    }

    fun updateCart(cart: STRCart) {
        this.cart = cart
        onCartUpdated?.invoke(cart)
    }

    // The player reports the story it shows: it is seen from now on, on the device too.
    fun handleStory(story: Story2?) {
        story ?: return
        story.seen = true
        val groups = dataHolder.get()?.stories?.filter { story in it.stories } ?: return
        preferences.value.markSeen(groups)
        report(UpdateReason.SeenStateUpdate)
    }

    private fun load() {
        val cache = cacheKeyStore.value
        if (dataHolder.get() == null) {
            cache.read(CacheKeyStore.dataKey(peltedorInit.peltedorId))?.let { text ->
                PeltedorLogger.info("Local data found after read")
                if (keep(InternalData(text, DataSource.Local, null, true))) {
                    report(UpdateReason.PeltedorLocalData)
                }
            }
        }
        val answer = try {
            PeltedorDataRequest(context, peltedorInit, localData.get()).execute()
        } catch (e: Exception) {
            Pair(-1, e.toString())
        }
        if (answer.first != 200) {
            onError?.invoke("Peltedor data request failed: ${answer.first} ${answer.second}")
            return
        }
        if (!keep(InternalData(answer.second, DataSource.API, InternalMetaData(null, null, null), false))) {
            onError?.invoke("Peltedor data parse failed for user data failed!")
            return
        }
        CacheCleanupCoroutine(this, 1).invokeSuspend()
        report(UpdateReason.PeltedorData)
    }

    private fun keep(entry: InternalData): Boolean {
        val data = parser.parseResponse(peltedorInit, entry.data) ?: return false
        synchronized(localData) { localData.value = entry }
        synchronized(dataHolder) { dataHolder.value = data }
        return true
    }

    // Reports the data held, a story seen when the device keeps its flag, a group seen when all its
    // active stories are.
    private fun report(updateReason: UpdateReason) {
        val data = dataHolder.get() ?: return
        val seenStates = preferences.value
        val groups = data.stories.map { group ->
            val suffix = group.keySuffix.value?.let { "_$it" } ?: ""
            group.stories.forEach { story ->
                if (seenStates.getRaw("${group.id}_${story.id}$suffix") == true) story.seen = true
            }
            group.copy(seen = group.stories.filter { it.isActive }.all { it.seen }).also {
                it.isLocked = group.isLocked
                it.userData = group.userData
                it.keySuffix.value = group.keySuffix.value
            }
        }
        synchronized(dataHolder) { data.stories = groups }
        onDataLoaded?.invoke(data, updateReason)
        onGroupsLoaded?.invoke(groups, updateReason, localData.get()?.source ?: DataSource.API, dataProcessingStartTime)
        peltedorInit.config.onDataUpdate?.invoke(data, updateReason)
    }
}
