/*
 * A serialization descriptor, used as a cache key.
 */
package schema

typealias SchemaDescriptor = kotlinx.serialization.descriptors.SerialDescriptor
