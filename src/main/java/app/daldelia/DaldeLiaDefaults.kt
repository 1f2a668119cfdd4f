/*
 * The bar's defaults where neither the config nor the group style gives a value.
 */
package app.daldelia

import com.fentavio.peltedor.DaldeLiaListOrientation

object DaldeLiaDefaults {
    val orientation = DaldeLiaListOrientation.Horizontal
}
