/*
 * Splits text around the matches of a pattern; a limit of 0 splits at every match.
 */
package strings

class PatternSplitter(pattern: String) {
    private val regex = Regex(pattern)

    fun split(limit: Int, input: CharSequence): List<String> = regex.split(input, limit)
}
