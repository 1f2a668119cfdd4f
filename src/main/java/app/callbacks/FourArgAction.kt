/*
 * Callback types of the product list's wishlist tap: an ActionCallback takes the host's answer
 * (the updated product or a failure result); a FourArgAction takes the wishlist event, the
 * product and the two answer callbacks.
 */
package app.callbacks

import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.data.managers.product.STRProductItem

typealias ActionCallback = (Any?) -> Unit

typealias FourArgAction = (PeltedorEvent, STRProductItem, ActionCallback, ActionCallback) -> Unit
