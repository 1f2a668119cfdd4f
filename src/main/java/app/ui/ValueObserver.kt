/*
 * Runs after a delegated property of a ProductItemView changes. The availability form pushes the
 * new state into the view. The quantity form writes the number into the quantity text view and
 * then tells the owner about the change.
 */
package app.ui

import androidx.appcompat.widget.AppCompatTextView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ValueObserver : ObservableProperty<Any?> {

    private val kind: Int
    private val owner: ProductItemView

    /**
     * The quantity form starts at 1, passed to the base in the same position where the other
     * constructor passes its initial value.
     */
    constructor(owner: ProductItemView) : super(1) {
        kind = 1      // quantity
        this.owner = owner
    }

    constructor(value: Any?, owner: ProductItemView) : super(value) {
        kind = 0      // availability state
        this.owner = owner
    }

    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        when (kind) {
            0 -> {
                val newAvailability = newValue as ProductAvailability
                val oldAvailability = oldValue as ProductAvailability
                ProductItemView.applyAvailability(owner, newAvailability)
            }
            else -> {
                // Going through Number before toInt accepts any boxed numeric type. A non-number
                // value throws ClassCastException.
                val newInt = (newValue as Number).toInt()
                (oldValue as Number).toInt()
                val d = owner
                val quantityView = d.quantityTextView.value as AppCompatTextView
                quantityView.setText(newInt.toString())
                // The owner is notified only after the text is set, so the display already
                // matches. For example, a change from 2 to 3 shows "3" and then calls
                // onQuantityChanged(3, true).
                d.onQuantityChanged(newInt, true)
            }
        }
    }
}
