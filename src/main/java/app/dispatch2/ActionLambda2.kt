/*
 * The story data manager's answers to its requests. Kind 0, an answer: the story list is kept as
 * the API's local data, written to the device and has its user data filled in; fallback products
 * join the known products and are hydrated. Other kinds, a failure: processing ends with the
 * message.
 */
package app.dispatch2

import app.request.DataSource
import app.request.PeltedorDataRequest
import com.fentavio.peltedor.data.managers.product.STRProductItem

class ActionLambda2(private val store: StoryStore, private val kind: Int) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(request: Any?, answer: Any?): Any? {
        when (kind) {
            0 -> if (request is PeltedorDataRequest) {
                val entry = InternalData(answer as String, DataSource.API, InternalMetaData(null, null, null), false)
                synchronized(store.localData) { store.localData.value = entry }
                CacheCleanupCoroutine(store, 1).invokeSuspend()
                store.process(ProcessingRequest.Type.ProcessUserData)
            } else {
                store.productManager.products.value = answer as List<STRProductItem>
                store.process(ProcessingRequest.Type.HydrateProducts)
            }
            else -> store.completeProcessing(answer as String)
        }
        return Unit
    }
}
