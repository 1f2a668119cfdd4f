/*
 * What a processing step works in: the values it has put so far.
 */
package sequencing

class StepContext {
    val values = LinkedHashMap<Any?, Any?>()
}
