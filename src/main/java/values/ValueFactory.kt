/*
 * Makes the holder for a value of a given type.
 */
package values

import specs.Spec

interface ValueFactory {
    fun createBuffer(kind: ValueType?): Any

    fun createUnsupported(): Spec
}
