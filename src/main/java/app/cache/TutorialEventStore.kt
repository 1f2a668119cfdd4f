/*
 * Keeps tutorial flags in a separate preferences file through PreferenceStore, adding no methods.
 */
package app.cache

import android.content.Context

internal class TutorialEventStore(context: Context) : PreferenceStore(context, "stryly-tutorial-event")
