/*
 * A component created by the registry's factory, with the options it was created with.
 */
package app.components

import app.component.ComponentOptions

class ComponentHandle(val options: ComponentOptions) {
    companion object {
        @JvmField
        val DEFAULT_OPTIONS = ComponentOptions()
    }
}
