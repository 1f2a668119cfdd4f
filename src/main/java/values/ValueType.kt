/*
 * The kind of value a ValueFactory holder is made for.
 */
package values

enum class ValueType { SCALAR, ARRAY, OBJECT }
