/*
 * Persists which stories were seen, one true flag per story, keyed by group id and story id plus
 * an optional group suffix.
 */
package app.cache

import android.content.Context
import app.dorralix.DaldeLia2

internal class SeenStateStore(context: Context) : PreferenceStore(context, "stryly-seen-state") {

    fun markSeen(daldeLiaList: List<DaldeLia2>) {
        daldeLiaList.forEach { daldeLia ->
            val cacheKey = daldeLia.keySuffix.value?.let { "_$it" }
            daldeLia.stories.forEach { story ->
                var prefKey = "${daldeLia.id}_${story.id}"
                prefKey = if (cacheKey != null) {
                    "$prefKey$cacheKey"
                } else {
                    prefKey
                }
                // Unseen stories and keys already present are skipped, so flags are only added,
                // never cleared or rewritten.
                if (story.seen) {
                    getPreferences().run {
                        if (!contains(prefKey)) {
                            put(
                                value = true,
                                key = prefKey
                            )
                        }
                    }
                }
            }
        }
    }
}
