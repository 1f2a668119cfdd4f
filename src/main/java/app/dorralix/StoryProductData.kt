/*
 * What a story's action leads to: the link (at first the story's own) and the product that a
 * product layer's action or the product sheet last set.
 */
package app.dorralix

import com.fentavio.peltedor.data.managers.product.STRProductInformation

class StoryProductData(var actionUrl: String?, var product: STRProductInformation? = null)
