/*
 * Resolves string resources under an optional language override. Until setLanguage gets a non-null
 * value, lookups use the context's own resources.
 */
package app.locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

class LocaleManager(val context: Context) {

    var languageCode: String? = null

    var configuration: Configuration? = null

    fun setLanguage(languageValue: String?) {
        // A null value keeps the previous override unchanged.
        if (languageValue == null) {
            return
        }
        languageCode = languageValue.lowercase(Locale.ROOT)
        // Copies the current configuration, so only the locale differs. "EN" becomes "en" through
        // the ROOT lowercase.
        val configuration = Configuration(context.resources.configuration)

        val code = languageCode
        if (code != null) {
            configuration.setLocale(Locale(code))
        }

        this.configuration = configuration
    }

    fun getString(resourceID: Int, vararg formatArgs: Any?): String {
        if (configuration == null) {
            return context.resources.getString(resourceID, *formatArgs)
        }
        // A new configuration context is created on every call.
        return context.createConfigurationContext(configuration!!).resources.getString(resourceID, *formatArgs)
    }

    // The form a bar's accessibility texts call it by (DispatchLambda kinds 10, 17).
    fun getString2(resourceID: Int, vararg formatArgs: Any?) = getString(resourceID, *formatArgs)

    companion object {
        @JvmStatic
        fun getString(manager: LocaleManager, resourceID: Int): String = getStringFrom(manager, resourceID)

        @JvmStatic
        fun getStringFrom(manager: LocaleManager, resourceID: Int): String {
            // No format arguments are passed.
            return manager.getString(resourceID)
        }
    }
}
