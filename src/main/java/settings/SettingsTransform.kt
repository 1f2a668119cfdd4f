/*
 * Turns a settings JSON into AppSettings, dated by the given clock.
 */
package settings

import clock.TimeProvider
import org.json.JSONObject

interface SettingsTransform {
    fun buildFromJson(time: TimeProvider, json: JSONObject): AppSettings
}
