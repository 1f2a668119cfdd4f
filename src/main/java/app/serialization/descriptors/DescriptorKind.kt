/*
 * The structure kinds a descriptor is built with.
 */
package app.serialization.descriptors

import kotlinx.serialization.descriptors.StructureKind

object DescriptorKind {
    val OBJECT: StructureKind = StructureKind.OBJECT
}
