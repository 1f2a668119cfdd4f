/*
 * A string of the app's resources in the language the locale manager was set to.
 */
package app.localization

import app.locale.LocaleManager

fun LocaleManager.getLocalizedString(resourceID: Int): String = LocaleManager.getStringFrom(this, resourceID)
