/*
 * Gives one named preferences file its own PreferenceStore, adding no methods.
 */
package app.cache

import android.content.Context

internal class AbSetStore(context: Context) : PreferenceStore(context, "stryly-ab-sets")
