/*
 * Makes the number values of a document from numbers, booleans and decimal text.
 */
package numbers

interface NumberFactory {
    fun convertNumber(number: Number): Any

    fun convertBoolean(value: Boolean): Any

    fun parseDecimal(s: String): Any
}
