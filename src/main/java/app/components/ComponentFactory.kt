/*
 * Creates registry components, one per call, with the options given.
 */
package app.components

import app.component.ComponentOptions

class ComponentFactory {
    fun create(options: ComponentOptions): ComponentHandle = ComponentHandle(options)
}
