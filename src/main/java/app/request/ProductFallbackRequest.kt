/*
 * The request for the products that the stories name but the host app did not hydrate: the
 * story API's products of the init's token, only those ids. execute answers with the products,
 * or null when the API answers with an error.
 */
package app.request

import android.content.Context
import com.fentavio.peltedor.BaseInit
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.data.managers.product.STRProductVariant
import org.json.JSONArray
import org.json.JSONObject

internal class ProductFallbackRequest(
    val context: Context,
    val peltedorInit: BaseInit,
    val productIds: List<String>,
) {
    fun execute(): List<STRProductItem>? {
        val (status, body) = StoryApi.get(StoryApi.PRODUCTS, peltedorInit.peltedorId, "ids=" + productIds.joinToString(","))
        if (status != 200) return null
        val products = JSONObject(body).getJSONArray("products")
        return (0 until products.length()).map { product(products.getJSONObject(it)) }
    }

    private fun product(o: JSONObject): STRProductItem {
        val variants = o.optJSONArray("variants") ?: JSONArray()
        val images = o.optJSONArray("image_urls")
        return STRProductItem(
            o.getString("product_id"),
            o.optString("product_group_id"),
            o.optString("title"),
            o.optString("url"),
            if (o.has("desc")) o.getString("desc") else null,
            o.getDouble("price").toFloat(),
            if (o.has("sales_price")) o.getDouble("sales_price").toFloat() else null,
            o.optString("currency"),
            images?.let { (0 until it.length()).map(it::getString) },
            (0 until variants.length()).map {
                STRProductVariant(variants.getJSONObject(it).getString("name"), variants.getJSONObject(it).getString("value"))
            },
        )
    }
}
