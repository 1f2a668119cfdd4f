/*
 * The serial kinds of descriptor elements: an enum entry is described as an object.
 */
package descriptors

import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind

object ElementKinds {
    @JvmField
    val ENTRY: SerialKind = StructureKind.OBJECT
}
