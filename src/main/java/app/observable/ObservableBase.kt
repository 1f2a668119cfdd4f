/*
 * An observable property value for delegated properties of any type: reads give the value as the
 * property's type, writes keep the new value and then call afterChange with the old and the new.
 * kind tells the subclass's uses apart.
 */
package app.observable

import kotlin.reflect.KProperty

abstract class ObservableBase<V>(initialValue: V, val kind: Int = 0) {
    private var value = initialValue

    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T = value as T

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        val oldValue = this.value
        this.value = value
        afterChange(property, oldValue, value)
    }

    protected open fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) {}
}
