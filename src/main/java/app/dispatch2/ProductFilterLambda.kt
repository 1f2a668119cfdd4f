/*
 * Callbacks of the product data; kind 9: the product ids the stories name become the data
 * manager's product ids.
 */
package app.dispatch2

class ProductFilterLambda(private val owner: Any, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            else -> (owner as StoryStore).productManager.productIds.value = p1 as Set<String>
        }
        return Unit
    }
}
