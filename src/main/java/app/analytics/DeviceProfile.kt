/*
 * Mutable record of platform, OS, hardware, root status, locale, viewport size and whether Play
 * Services is missing. Every field defaults to null, so unknown values stay unset.
 */
package app.analytics

import java.util.Locale

data class DeviceProfile(
    var platform: OperatingSystem? = null,
    var osName: String? = null,
    var osVersion: String? = null,
    var deviceManufacturer: String? = null,
    var deviceModel: String? = null,
    var deviceHardware: String? = null,
    var rooted: Boolean? = null,
    var locale: Locale? = null,
    var viewportWidth: Int? = null,
    var viewportHeight: Int? = null,
    var googlePlayServicesMissing: Boolean? = null
) {
    /** The rooted flag as a beacon flag ("ro"). */
    val roValue: String?
        get() = rooted?.toString()

    /** The missing-Play-services flag as a beacon flag ("gpsm"). */
    val gpsmValue: String?
        get() = googlePlayServicesMissing?.toString()
}
