/*
 * A parsed media type: the full string, its lower-cased type and its parameter names and values
 * in pairs. TYPE_SUBTYPE and PARAMETER are the patterns that String.parseMediaType walks with.
 */
package sg

import java.util.regex.Pattern

class MediaType(
    val mediaType: String,
    val type: String,
    val parameterNamesAndValues: Array<String>
) {
    companion object {
        private const val TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)"
        private const val QUOTED = "\"([^\"]*)\""

        @JvmField
        val TYPE_SUBTYPE: Pattern = Pattern.compile("$TOKEN/$TOKEN")

        @JvmField
        val PARAMETER: Pattern = Pattern.compile(";\\s*(?:$TOKEN=(?:$TOKEN|$QUOTED))?")
    }
}
