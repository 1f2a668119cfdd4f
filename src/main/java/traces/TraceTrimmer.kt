/*
 * Shortens a stack trace before it is reported.
 */
package traces

interface TraceTrimmer {
    fun collapseRepeatedFrames(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
