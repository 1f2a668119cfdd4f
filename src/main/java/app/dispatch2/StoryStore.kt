/*
 * The story views' data manager. requestData runs on one worker thread: the pre-request step, the
 * processing steps of the update reason (ProcessingContinuation), then the completion. A
 * PeltedorData request first shows the data kept on the device (DataSource.Local) when nothing is
 * shown yet, then asks the story API for the init's token (PeltedorDataRequest through the request
 * dispatcher), keeps the answer on the device (CacheCleanupCoroutine), fills the @{key} user data in
 * (UserDataTemplateParser) and reports the data, its groups carrying the seen flags kept on the
 * device, through onDataLoaded with the update reason (localData tells the source,
 * dataProcessingStartTime when the step started). An error status, no connection or data that
 * can't be read go to onError with a message. A product-fallback update fetches the products that
 * the stories name when the host hydrated none (config.product.isFallbackEnabled); the host's
 * products, cart and wishlist are kept by productManager. Expired ttl entries of the seen-state
 * preferences are dropped when the store is made. tracker is the owner's analytics tracker. Each
 * report also goes to onGroupsLoaded (groups, source, start time) and the config's onDataUpdate.
 */
package app.dispatch2

import android.content.Context
import app.cache.SeenStateStore
import app.dispatch.StoreDispatcher
import app.dorralix.DaldeLia2
import app.dorralix.PeltedorData
import app.dorralix.Story2
import app.parser.ProductParser
import app.product.ProductStore
import app.request.DataSource
import app.tracking.AnalyticsTracker
import com.fentavio.peltedor.BaseInit
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRProductItem
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher

class StoryStore(val context: Context, var peltedorInit: BaseInit, val tracker: Any? = null) {

    var onDataLoaded: ((PeltedorData?, UpdateReason) -> Any?)? = null

    var onError: ((String) -> Any?)? = null

    // Told of each report too: the groups, why, where the data came from and when the request began.
    var onGroupsLoaded: ((List<DaldeLia2>, UpdateReason, DataSource, Long) -> Any?)? = null

    var onCartUpdated: ((STRCart?) -> Any?)? = null

    // The story bar view's name for onGroupsLoaded.
    var onUpdate
        get() = onGroupsLoaded
        set(value) { onGroupsLoaded = value }

    // The data read and filled in, and the data last reported to the view.
    val peltedorData = ValueHolder<PeltedorData?>(null)

    val viewData = ValueHolder<PeltedorData?>(null)

    internal val localData = ValueHolder<InternalData?>(null)

    var dataProcessingStartTime = 0L

    val dataStore = "peltedor"

    private val worker = Executors.newSingleThreadExecutor()

    val dispatcher = lazy { worker.asCoroutineDispatcher() }

    // Built by ServiceFactoryLambda kinds 7, 4 and 8.
    internal val preferences = lazy { ServiceFactoryLambda(this, 7)() as SeenStateStore }

    val cacheKeyStore = lazy { ServiceFactoryLambda(this, 4)() as CacheKeyStore }

    val requestDispatcher by lazy { ServiceFactoryLambda(this, 8)() as StoreDispatcher }

    val productManager = ProductStore()

    internal val productParser = ProductParser()

    internal val cacheManager = SeenStateCache(this)

    val analyticsManager = tracker as? AnalyticsTracker ?: AnalyticsTracker()

    val cart: STRCart?
        get() = productManager.cartState.get().cart

    private val parser = UserDataTemplateParser()

    // The update being processed: the reason its data is reported with.
    private var updateReason = UpdateReason.PeltedorData

    init {
        worker.execute { CacheCleanupCoroutine(this, 0).invokeSuspend() }
    }

    fun getStoryConfig(): BaseInit = peltedorInit

    fun requestData(
        updateReason: UpdateReason,
        preRequestOperation: (() -> Unit)? = null,
        onComplete: (() -> Unit)? = null,
    ) {
        worker.execute {
            this.updateReason = updateReason
            preRequestOperation?.invoke()
            when (updateReason) {
                UpdateReason.PeltedorData -> {
                    process(ProcessingRequest.Type.ReadLocalData)
                    process(ProcessingRequest.Type.FetchData)
                }
                UpdateReason.PeltedorLocalData -> process(ProcessingRequest.Type.ReadLocalData)
                UpdateReason.ConditionalDataUpdate -> process(ProcessingRequest.Type.ProcessUserData)
                UpdateReason.ProductDataUpdate -> process(ProcessingRequest.Type.HydrateProducts)
                UpdateReason.ProductFallbackUpdate -> process(ProcessingRequest.Type.TryFallback)
                UpdateReason.ClientAutomatedShoppableUpdate -> process(ProcessingRequest.Type.ClientShoppableProcessing)
                UpdateReason.SeenStateUpdate -> process(ProcessingRequest.Type.SetSeenState)
            }
            onComplete?.invoke()
        }
    }

    fun reload() = requestData(UpdateReason.PeltedorData)

    // A new init (a new token or config) for the next requests.
    fun applyInit(init: BaseInit) {
        worker.execute { ProcessingContinuation(1, this, init).invokeSuspend(Unit) }
    }

    // Whether a story held back from its group may be shown now: it is, once it is active.
    fun updateStoryCondition(story: Story2): Boolean = story.isActive

    // A viewer acted on a story's layer: groups shown on a condition are asked for again.
    fun trackComponent(component: StoryComponent, groups: List<DaldeLia2>?) = requestData(UpdateReason.ConditionalDataUpdate)

    // The host's products that a story names.
    fun updateStoryProducts(story: Story2): List<STRProductItem> =
        productManager.products.get().filter { it.productId in story.productIds }

    // The groups the viewer liked in the vertical feed (the like store, by group id), and forgetting them.
    fun getFavoriteStories(): List<DaldeLia2> {
        val likes = context.getSharedPreferences(LIKE_STORE, Context.MODE_PRIVATE)
        return peltedorData.get()?.stories.orEmpty().filter { likes.getBoolean(it.id, false) }
    }

    fun clearFavoriteStories() = context.getSharedPreferences(LIKE_STORE, Context.MODE_PRIVATE).edit().clear().apply()

    // The groups as the player gets them, opening at index: each group with its active stories only.
    fun flattenGroups(index: Int, groups: List<DaldeLia2>): List<DaldeLia2> {
        groups.forEach { group -> group.stories = group.stories.filter { it.isActive } }
        return groups
    }

    internal fun process(type: ProcessingRequest.Type) {
        ProcessingContinuation(0, this, ProcessingRequest(type)).invokeSuspend(Unit)
    }

    // The product ids the stories name, when fallback is on and the host hydrated no products.
    fun fallbackProducts(): List<String> {
        if (!peltedorInit.config.product.isFallbackEnabled || productManager.products.get().isNotEmpty()) return emptyList()
        return productManager.productIds.get().toList()
    }

    // The host's products by product group: kept as the host's products, and the stories that
    // name any of them count as hydrated.
    fun updateProductGroups(groups: Map<String?, List<STRProductItem>>) {
        productManager.products.value = groups.values.flatten()
        productManager.hydrate(peltedorData.get()?.stories)
    }

    // The host's wishlist: its marked products show wishlisted in the stories' actions.
    fun hydrateWishlist(products: List<STRProductItem>) {
        productManager.hydrateWishlist(products)
        productManager.hydrate(peltedorData.get()?.stories)
    }

    // The ids of the products the viewer put on the wishlist (the host approved).
    val wishlist: Set<String>
        get() = productManager.wishlistIds.get()

    fun markWishlisted(product: STRProductItem) = productManager.addToWishlist(product)

    fun unmarkWishlisted(product: STRProductItem?) = productManager.removeFromWishlist(product)

    fun updateCart(cart: STRCart) {
        productManager.updateCart(cart)
        onCartUpdated?.invoke(cart)
    }

    // The player reports the story it shows: it is seen from now on, on the device too.
    fun handleStory(story: Story2?) {
        story ?: return
        if (ProcessingContinuation(2, this, story).invokeSuspend(Unit) == true) requestData(UpdateReason.SeenStateUpdate)
    }

    internal fun parseData(entry: InternalData?): PeltedorData? = entry?.let { parser.parseResponse(peltedorInit, it.data) }

    // Data found on the device (local) or answered by the API is kept and has its user data filled in.
    internal fun onDataLoaded(entry: InternalData, local: Boolean) {
        synchronized(localData) { localData.value = entry }
        val reason = updateReason
        if (local) updateReason = UpdateReason.PeltedorLocalData
        process(ProcessingRequest.Type.ProcessUserData)
        updateReason = reason
    }

    // A step that ends without new data; a message tells what failed.
    internal fun completeProcessing(message: String?) {
        message?.let { onError?.invoke(it) }
    }

    // A step that ends with code 3 changed the data: it is reported with its seen state; code 1 changed nothing.
    internal fun finishProcessing(code: Int) {
        if (code != 3) return
        val data = peltedorData.get() ?: return
        cacheManager.updateGroups(data.stories)
        synchronized(viewData) { viewData.value = data }
        onDataLoaded?.invoke(data, updateReason)
        onGroupsLoaded?.invoke(data.stories, updateReason, localData.get()?.source ?: DataSource.API, dataProcessingStartTime)
        peltedorInit.config.onDataUpdate?.invoke(data, updateReason)
    }

    companion object {
        // The preferences the feed's like buttons keep each group's liked flag in.
        const val LIKE_STORE = "vertical-feed-liked-state"
    }
}
