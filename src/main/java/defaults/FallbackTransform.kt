/*
 * Settings of a format that is not understood: the JSON is not read and the default values are
 * used (version 0, fresh for one hour from now).
 */
package defaults

import clock.TimeProvider
import org.json.JSONObject
import settings.AppSettings
import settings.SettingsTransform

class FallbackTransform(val kind: Int) : SettingsTransform {
    override fun buildFromJson(time: TimeProvider, json: JSONObject): AppSettings =
        AppSettings(0, 3600, time.currentTimeMillis() + 3600 * 1000L)
}
