/*
 * Writes an observed property's value through its delegate, as the story views' hooks do
 * (delegate.setValue(property, value)): the observer's checks and hooks run as on an assignment;
 * observed makes such a delegate from a hook.
 */
package app.story.ui

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

fun <V> ObservableProperty<V>.setValue(property: KProperty<*>, value: V) = setValue(null, property, value)

/** A delegate whose value, once written, is handed to onChange. */
fun <V> observed(initial: V, onChange: (V) -> Unit): ObservableProperty<V> = object : ObservableProperty<V>(initial) {
    override fun afterChange(property: KProperty<*>, oldValue: V, newValue: V) = onChange(newValue)
}
