/*
 * Reads settings of the current format (version 3): the version and the cache duration, one hour
 * when the JSON gives none; the settings expire that long after now.
 */
package versioned

import clock.TimeProvider
import org.json.JSONObject
import settings.AppSettings
import settings.SettingsTransform

class CurrentTransform(val kind: Int) : SettingsTransform {
    override fun buildFromJson(time: TimeProvider, json: JSONObject): AppSettings {
        val cacheDuration = json.optInt("cache_duration", 3600)
        return AppSettings(json.optInt("settings_version", 0), cacheDuration,
            time.currentTimeMillis() + cacheDuration * 1000L)
    }
}
