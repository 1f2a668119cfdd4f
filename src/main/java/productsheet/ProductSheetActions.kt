/*
 * Writes a product of the sheet layer into a JSON array, with the layer's language and country;
 * a missing product still gives an (empty) object.
 */
package productsheet

import app.serial.ArrayBuilder
import app.serial.ObjectBuilder
import app.serial.build
import com.fentavio.peltedor.data.managers.product.STRProductItem

class ProductSheetActions(
    private val item: STRProductItem?,
    private val view: ProductSheetLayer,
    private val kind: Int
) : (ArrayBuilder) -> Unit {
    override fun invoke(array: ArrayBuilder) {
        val builder = ObjectBuilder()
        item?.serialize(builder, view.config.language, view.config.country)
        array.add(builder.build())
    }
}
