/*
 * Serial descriptors as the descriptor lambdas name them (DispatchLambda kinds 19, 21, 22): a_2
 * is the class descriptor builder; g_2 a descriptor with its element names (f) and element
 * descriptors (g).
 */
package eg

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor

typealias a_2 = ClassSerialDescriptorBuilder

interface g_2 {
    val f: Array<String>
    val g: Array<SerialDescriptor>
}
