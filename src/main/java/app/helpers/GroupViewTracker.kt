/*
 * Gives the story groups' view state its own preferences file, adding no methods (as the stores of
 * app.cache do).
 */
package app.helpers

import android.content.Context
import app.cache.PreferenceStore

internal class GroupViewTracker(context: Context) : PreferenceStore(context, "stryly-group-view")
