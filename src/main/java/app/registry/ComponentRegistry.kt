/*
 * The process-wide registry of components: get gives the one instance of a class, made on first
 * use by its no-argument constructor.
 */
package app.registry

class ComponentRegistry private constructor() {
    private val instances = HashMap<Class<*>, Any>()

    @Synchronized
    fun get(type: Class<*>): Any = instances.getOrPut(type) { type.getDeclaredConstructor().newInstance() }

    companion object {
        private val instance = ComponentRegistry()

        @JvmStatic
        fun getInstance(): ComponentRegistry = instance
    }
}
