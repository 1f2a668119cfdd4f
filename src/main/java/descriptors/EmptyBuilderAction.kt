/*
 * A descriptor builder step that adds no elements (an enum entry has none).
 */
package descriptors

class EmptyBuilderAction private constructor() : (DescriptorBuilder) -> Unit {
    override fun invoke(builder: DescriptorBuilder) = Unit

    companion object {
        @JvmField
        val INSTANCE = EmptyBuilderAction()
    }
}
