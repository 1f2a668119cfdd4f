/*
 * Fills a singleton's class descriptor: the serializer's annotations become the descriptor's.
 */
package app.builders

import app.serialization.SingletonSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class DescriptorBuilderAction(private val serializer: SingletonSerializer, private val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        builder.annotations = serializer.annotations
    }
}
