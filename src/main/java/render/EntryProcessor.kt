/*
 * Processes one entry of a map within a step.
 */
package render

import sequencing.StepContext

fun interface EntryProcessor {
    fun process(context: StepContext, entry: Map.Entry<*, *>)
}
