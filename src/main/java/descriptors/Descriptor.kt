/*
 * kotlinx's serial descriptors and their builder, under the names the enum serializers use.
 */
package descriptors

typealias Descriptor = kotlinx.serialization.descriptors.SerialDescriptor
typealias DescriptorBuilder = kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
