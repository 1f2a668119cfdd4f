/*
 * A serial descriptor (kotlinx.serialization's).
 */
package app.serialization.descriptors

typealias Descriptor = kotlinx.serialization.descriptors.SerialDescriptor
