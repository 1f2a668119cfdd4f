/*
 * Fills @{key} placeholders in a raw JSON response with the configured user data, then decodes the
 * result into PeltedorData. Each story is then marked locked or unlocked by whether all the user
 * data keys it requires are present. Any failure during substitution or decoding yields null.
 */
package app.dispatch2

import app.dorralix.PeltedorData
import app.serial.JsonSerializer
import com.fentavio.peltedor.BaseInit
import kotlinx.serialization.json.JsonPrimitive

internal class UserDataTemplateParser {

    /**
     * The serializer is created on first use, so it is built only when a response is actually
     * parsed.
     */
    private val json = lazy { JsonSerializer() }

    // This regex fetches the string between @{ and }.
    // Ex: Hello World! Welcome @{user_name}
    // It will get 'user_name' from parsing string.
    private val placeholderPattern = Regex("@\\{(.+?)\\}")

    fun parseResponse(peltedorInit: BaseInit, response: String): PeltedorData? {
        var data = response
        try {
            // Without user data, the text is decoded as received and its placeholders stay
            // literal.
            if (peltedorInit.config.userData.keys.isNotEmpty()) {
                val resultBuilder = StringBuilder()
                var lastMatchedIndex = 0

                placeholderPattern.findAll(data).forEach { matchResult ->
                    val key = matchResult.groupValues.lastOrNull()
                    if (key != null) {
                        val lastIndex = matchResult.range.first
                        // Copies the unmatched text between the previous placeholder and this one.
                        resultBuilder.append(
                            data.substring(
                                lastMatchedIndex,
                                lastIndex,
                            )
                        )
                        val replaceableValue = peltedorInit.config.userData[key]
                        replaceableValue?.let {
                            resultBuilder.append(JsonPrimitive(it).toString().removeSurrounding("\""))
                        } ?: run {
                            // An unknown key keeps the whole placeholder, so Hi @{x} stays
                            // unchanged, while a configured x of Ann gives Hi Ann.
                            matchResult.groupValues.firstOrNull()?.let {
                                resultBuilder.append(it)
                            }
                        }
                        lastMatchedIndex = matchResult.range.last + 1
                    }
                }

                // Appends whatever follows the last placeholder, or the whole text if nothing
                // matched.
                resultBuilder.append(
                    data.substring(
                        startIndex = lastMatchedIndex,
                        endIndex = data.length,
                    )
                )

                data = resultBuilder.toString()
            }

            val peltedorData = json.value.decodeFromString(
                PeltedorData.serializer,
                data
            )
            peltedorData.stories.forEach {
                val remoteRequiredUserDataKeys = it.userDataKeys
                if (remoteRequiredUserDataKeys.isNullOrEmpty()) {
                    return@forEach
                } else {
                    val keys = peltedorInit.config.userData.keys
                    // A story is locked when any required key is missing, for example when it
                    // requires a and b but only a is configured; its userData keeps just the
                    // required keys that exist.
                    it.isLocked =
                        keys.isEmpty() || keys.containsAll(remoteRequiredUserDataKeys).not()
                    it.userData = peltedorInit.config.userData.filter { userData ->
                        remoteRequiredUserDataKeys.contains(userData.key)
                    }
                }
            }
            return peltedorData
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return null
    }
}
