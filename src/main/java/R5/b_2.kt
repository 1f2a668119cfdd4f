/*
 * The media library's state check: throws IllegalStateException when the condition is false.
 */
package R5

object b_2 {
    fun g(condition: Boolean) = androidx.media3.common.util.Assertions.checkState(condition)
}
