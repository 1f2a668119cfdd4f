/*
 * Builds serial descriptors of a name and kind, with their type parameters and elements.
 */
package builders

import descriptors.Descriptor
import descriptors.DescriptorBuilder
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

object DescriptorFactory {
    @JvmStatic
    @OptIn(InternalSerializationApi::class)
    fun build(name: String, kind: SerialKind, typeParameters: Array<Descriptor>, builder: (DescriptorBuilder) -> Unit): Descriptor =
        buildSerialDescriptor(name, kind, *typeParameters) { builder(this) }
}
