/*
 * consume takes a value that its caller has no further use for (the review manager's listener on
 * binder death) and lets it go.
 */
package util

object StringBuilderUtilsKt {
    @JvmStatic
    fun consume(value: Any?) = Unit
}
