/*
 * Runs the suspended bodies of the data manager's processing steps and picks one of four by kind:
 * the processing-request handler, storing a BaseInit, per-story cache processing, and bar-view
 * analytics. Owner and argument are cast according to kind, so a caller must pair them correctly
 * or the cast throws ClassCastException. The request handler reads and writes the
 * PeltedorDataManager's shared holders (viewData, localData, peltedorData, productManager). Each of
 * its paths ends by dispatching a request, by calling onDataLoaded, or by calling
 * completeProcessing or finishProcessing. create and invoke build a fresh instance that carries
 * the same kind, owner and argument.
 */
package app.dispatch2

import app.story.analytics.AnalyticsEvent
import app.analytics.BarViewContext
import app.log.PeltedorLogger
import app.feed.GroupItemsMapper
import app.dorralix.Story2
import app.dorralix.DaldeLia2
import app.request.DataSource
import app.dispatch2.StoryStore as PeltedorDataManager
import app.request.ProductFallbackRequest
import app.request.PeltedorDataRequest
import com.fentavio.peltedor.BaseInit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import org.json.JSONArray
import org.json.JSONObject

/**
 * Coroutine bodies of the data processing flow; [kind] selects which one runs.
 */
class ProcessingContinuation(
    val kind: Int, val owner: Any, val argument: Any, ) {
    /**
     * Copies kind, owner and argument into a new instance; any kind other than 0, 1 or 2 maps to
     * 3, the bar-view body.
     */
    fun create(value: Any?, completion: Continuation<*>): ProcessingContinuation = when (kind) {
        0 -> ProcessingContinuation(0, owner, argument)
        1 -> ProcessingContinuation(1, owner, argument)
        2 -> ProcessingContinuation(2, owner, argument)
        else -> ProcessingContinuation(3, owner, argument)
    }

    /**
     * Runs the body on a fresh copy. Kinds 0 and 2 return what invokeSuspend returns, which for
     * kind 2 is the cache manager's result for a story. Kinds 1 and 3 always return Unit.
     */
    fun invoke(scope: CoroutineScope, completion: Continuation<*>): Any? = when (kind) {
        0 -> ProcessingContinuation(0, owner, argument).invokeSuspend(Unit)
        1 -> { val cont = ProcessingContinuation(1, owner, argument); cont.invokeSuspend(Unit); Unit }
        2 -> ProcessingContinuation(2, owner, argument).invokeSuspend(Unit)
        else -> { val cont = ProcessingContinuation(3, owner, argument); cont.invokeSuspend(Unit); Unit }
    }

    fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 requires argument to be a ProcessingRequest and owner a
                // PeltedorDataManager.
                val request = argument as ProcessingRequest
                val presenter = owner as PeltedorDataManager
                PeltedorLogger.info("Data processing started for ${request.type.name}")
                // The start time is recorded before branching, so every request type updates it,
                // including those that exit early.
                presenter.dataProcessingStartTime = System.currentTimeMillis()
                when (request.type) {
                    ProcessingRequest.Type.ReadLocalData -> {
                        // The disk read is skipped only when the view already holds stories; a
                        // null viewData or an empty story list both fall through to reading.
                        if (!presenter.viewData.get()?.stories.isNullOrEmpty()) {
                            PeltedorLogger.info("There are already group items on view no need to read local data")
                            presenter.completeProcessing(null)
                            return Unit
                        }
                        val store = presenter.cacheKeyStore.value as CacheKeyStore
                        val peltedorId = presenter.peltedorInit.peltedorId
                        // Data and metadata files are both keyed by the peltedor id, and missing
                        // either one leaves readResult null.
                        val dataText = store.read(CacheKeyStore.dataKey(peltedorId))
                        var readResult: InternalData? = null
                        if (dataText != null) {
                            val metadataText = store.read(CacheKeyStore.metaDataKey(peltedorId))
                            if (metadataText != null) {
                                // A metadata file that fails to decode is treated as incompatible
                                // instead of failing the request.
                                val metadata: InternalMetaData? = try {
                                    store.json.value.decodeFromString(InternalMetaDataSerializer, metadataText)
                                } catch (e: Exception) {
                                    PeltedorLogger.warn("Failed to decode metadata file")
                                    null
                                }
                                // Local data is only used when it was written by an SDK with the same major and minor version
                                val isCompatible = if (metadata == null) {
                                    false
                                } else {
                                    val dataVersionParts = metadata.sdkVersion?.split(".")
                                    val versionsMatch: Boolean? = if (dataVersionParts != null) {
                                        val currentVersionParts = "4.16.3".split(".")
                                        // Example against the current 4.16.3: a stored 4.16.0
                                        // matches and 4.15.9 does not. A two-part 4.16 or a
                                        // missing sdkVersion yields null, which also counts as
                                        // incompatible because only true passes.
                                        if (dataVersionParts.size == 3 && currentVersionParts.size == 3) {
                                            currentVersionParts[0] == dataVersionParts[0] &&
                                                currentVersionParts[1] == dataVersionParts[1]
                                        } else {
                                            PeltedorLogger.warn(
                                                "Local data sdk versions have invalid format, dataSDKVersion: " +
                                                    "${metadata.sdkVersion}, currentSDKVersion: 4.16.3 "
                                            )
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                    versionsMatch == true
                                }
                                if (isCompatible) {
                                    // Only compatible data becomes an entry, tagged
                                    // DataSource.Local together with its decoded metadata.
                                    readResult = InternalData(dataText, DataSource.Local, metadata, false)
                                }
                            }
                        }
                        if (readResult != null) {
                            PeltedorLogger.info("Local data found after read")
                            // Found data goes to onDataLoaded; otherwise processing completes with
                            // no error message.
                            presenter.onDataLoaded(readResult, true)
                        } else {
                            PeltedorLogger.info("Local data is null after read")
                            presenter.completeProcessing(null)
                        }
                    }
                    ProcessingRequest.Type.FetchData -> {
                        // FetchData builds a network request from the current local data and hands
                        // it to the dispatcher; this branch does not itself complete processing.
                        val dataRequest = PeltedorDataRequest(presenter.context, presenter.peltedorInit, presenter.localData.get())
                        presenter.requestDispatcher.dispatch(dataRequest)
                    }
                    ProcessingRequest.Type.TryFallback -> {
                        if (presenter.peltedorInit.config.product.isFallbackEnabled) {
                            val productManager = presenter.productManager
                            // A fallback request is sent only when product ids are known but no
                            // products have been loaded yet. In every other case, including
                            // fallback being disabled, processing completes with no error.
                            if (productManager.productIds.get().isNotEmpty() && productManager.products.get().isEmpty()) {
                                val fallbackRequest = ProductFallbackRequest(
                                    presenter.context,
                                    presenter.peltedorInit,
                                    presenter.productManager.productIds.get().toList()
                                )
                                presenter.requestDispatcher.dispatch(fallbackRequest)
                                return Unit
                            }
                        }
                        PeltedorLogger.info("Fallback is disabled or there are no products to fallback")
                        presenter.completeProcessing(null)
                        return Unit
                    }
                    ProcessingRequest.Type.ProcessUserData -> {
                        PeltedorLogger.info("Starting to process user data...")
                        val input = presenter.localData.get()
                        // Parses the stored local data. On success the parsed object replaces
                        // peltedorData while holding that holder's monitor, and only then are
                        // products processed, hydrated and the groups cached from parsed.stories.
                        val parsed = presenter.parseData(input)
                        if (parsed != null) {
                            synchronized(presenter.peltedorData) {
                                presenter.peltedorData.value = parsed
                            }
                            val parser = presenter.productParser
                            val productCfg = presenter.peltedorInit.config.product
                            val onProductsProcessed = ProductFilterLambda(presenter, 9)
                            parser.processProducts(parsed, productCfg, onProductsProcessed)
                            presenter.productManager.hydrate(parsed.stories)
                            presenter.cacheManager.updateGroups(parsed.stories)
                            presenter.finishProcessing(3)
                        }
                        if (parsed == null) {
                            // A null parse reports a failure message through completeProcessing
                            // and never reaches finishProcessing.
                            presenter.completeProcessing("Peltedor data parse failed for user data failed!")
                        }
                    }
                    ProcessingRequest.Type.SetSeenState -> {
                        PeltedorLogger.info("Refreshing seen state...")
                        // Seen state is refreshed only when view data exists; otherwise the
                        // request completes at once.
                        if (presenter.viewData.get() == null) {
                            presenter.completeProcessing(null)
                            return Unit
                        }
                        presenter.finishProcessing(3)
                    }
                    ProcessingRequest.Type.HydrateProducts -> {
                        PeltedorLogger.info("Starting to hydrate products...")
                        // Hydrates whatever stories peltedorData currently holds; if peltedorData is
                        // null, hydrate receives null.
                        presenter.productManager.hydrate(presenter.peltedorData.get()?.stories)
                        presenter.finishProcessing(3)
                    }
                    ProcessingRequest.Type.PreCacheData -> {
                        presenter.finishProcessing(3)
                    }
                    ProcessingRequest.Type.ClientShoppableProcessing -> {
                        PeltedorLogger.info("Starting to process client shoppable product data...")
                        try {
                            // Re-parses the serialized raw data with the product config. It
                            // finishes early with code 1 when there is no serialized data, when no
                            // groups parse, or when no current stories exist.
                            val original = presenter.peltedorData.get()?.analytics ?: run {
                                presenter.finishProcessing(1)
                                return Unit
                            }
                            val root = JSONObject(original.toString())
                            val parser = presenter.productParser
                            val dp = presenter.peltedorInit.config.product
                            // The cast throws if story_groups is absent or not an array. That
                            // lands in the catch below, which logs, tracks ParseFailed and
                            // finishes with code 1.
                            val rawArray = root.get("story_groups") as JSONArray
                            val parsed = parser.parseStoryGroups(dp, rawArray)
                            if (parsed.isEmpty()) {
                                presenter.finishProcessing(1)
                                return Unit
                            }
                            val prev = presenter.peltedorData.get()?.stories?.toMutableList()
                            if (prev == null) {
                                presenter.finishProcessing(1)
                                return Unit
                            }
                            for (daldeLia in parsed) {
                                // Each re-parsed group replaces the stories of the existing group
                                // with the same id, and productsHydrated is cleared so
                                // hydrate processes them again. Unmatched parsed groups are
                                // dropped, so group membership and order stay as before. Example:
                                // existing [A, B] merged with parsed [B', C] gives [A, B carrying
                                // B' stories].
                                val idx = prev.indexOfFirst { it.id == daldeLia.id }
                                if (idx != -1) {
                                    prev.getOrNull(idx)?.stories = daldeLia.stories
                                    prev.getOrNull(idx)?.stories
                                        ?.forEach { it.productsHydrated = false }
                                }
                            }
                            // The merged list is written back first, so that hydration and cache
                            // updates read the updated peltedorData.
                            presenter.peltedorData.get()?.stories = prev.toList()
                            presenter.productManager.hydrate(presenter.peltedorData.get()?.stories)
                            presenter.cacheManager.updateGroups(presenter.peltedorData.get()?.stories)
                            presenter.finishProcessing(3)
                        } catch (e: Exception) {
                            PeltedorLogger.error("Failed to process client shoppable product data")
                            val source = presenter.localData.get()?.source?.value
                            presenter.analyticsManager.trackEvent(
                                AnalyticsEvent.ParseFailed,
                                buildJsonObject {
                                    // The error value joins the local data source with a fixed
                                    // tag; a null source yields
                                    // "null:client-automated-shoppable-processing".
                                    put("error", "$source:client-automated-shoppable-processing")
                                }
                            )
                            presenter.finishProcessing(1)
                        }
                    }
                    else -> {}
                }
                return Unit
            }
            1 -> {
                val presenter = owner as PeltedorDataManager
                // Kind 1 stores the argument as the manager's BaseInit.
                presenter.peltedorInit = argument as BaseInit
                return Unit
            }
            2 -> {
                val presenter = owner as PeltedorDataManager
                // Kind 2 returns the cache manager's result for a single story, and invoke passes
                // it back to its caller.
                return presenter.cacheManager.processStory(argument as Story2)
            }
            else -> {
                val context = argument as BarViewContext
                // Kind 3 treats the owner as the displayed group list and tracks nothing unless
                // isVisible exists and returns true.
                if (context.isVisible?.invoke() == true) {
                    // Only groups whose ids this context has not yet recorded are reported.
                    val newStoryGroups = (owner as List<DaldeLia2>).filter {
                        !context.viewedGroupIds.contains(it.id)
                    }
                    if (newStoryGroups.isNotEmpty()) {
                        context.analyticsManager.trackEvent(
                            AnalyticsEvent.BarViewed,
                            buildJsonObject {
                                putJsonArray("sg_ids") { GroupItemsMapper(newStoryGroups, 2)(this) }
                            }
                        )
                        // Recording the ids after tracking keeps the same context from reporting a
                        // group twice. Example: a visible pass with [A, B] sends both, and a later
                        // pass with [A, B, C] sends only C.
                        context.viewedGroupIds += newStoryGroups.map { it.id }
                    }
                }
                return Unit
            }
        }
    }
}
