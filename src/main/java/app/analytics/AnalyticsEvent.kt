/*
 * One beacon of the monitoring agent: its kind, time, app key and session, the user and the
 * device's flags go in as parameters, more parameters, numbers and view meta are added by name,
 * and toString renders all of them as URL-encoded key=value pairs that UrlParams.param reads back.
 */
package app.analytics

import java.net.URLEncoder

class AnalyticsEvent(
    type: EventType, timestamp: Long, appKey: String?, sessionId: String, duration: Long,
    val appProfile: AppProfile, val deviceProfile: DeviceProfile,
    val connectionProfile: ConnectionProfile, val userProfile: UserProfile
) {
    val params = LinkedHashMap<String, String>()
    val numbers = LinkedHashMap<String, Number>()
    private val meta = LinkedHashMap<String, String>()

    init {
        params["t"] = type.internalType
        params["ti"] = timestamp.toString()
        params["s"] = sessionId
        appKey?.let { params["k"] = it }
        numbers["d"] = duration
        // The user and the device's flags, under the names DeferredTask kind 15 gives them.
        userProfile.userName?.let { params["un"] = QueueItem.trimmed(128, it, "User Name") }
        userProfile.userId?.let { params["ui"] = QueueItem.trimmed(128, it, "User ID") }
        userProfile.userEmail?.let { params["ue"] = QueueItem.trimmed(128, it, "User Email") }
        deviceProfile.roValue?.let { params["ro"] = it }
        deviceProfile.gpsmValue?.let { params["gpsm"] = it }
    }

    fun setViewName(name: String) = putParam("v", name)

    fun putParam(key: String, value: String) {
        params[key] = value
    }

    fun putMeta(key: String, value: String) {
        meta[key] = value
    }

    fun viewMap(): LinkedHashMap<String, String> = LinkedHashMap(meta)

    override fun toString(): String =
        (params.entries + numbers.entries + meta.entries.map { java.util.AbstractMap.SimpleEntry("m_" + it.key, it.value) })
            .joinToString("&") { URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value.toString(), "UTF-8") }
}
