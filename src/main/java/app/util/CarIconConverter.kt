/*
 * Holds ten public mutable fields with default values, none of them read here. Beside them is a
 * static helper that turns a maneuver name into a car-app icon, by resolving a resource id and
 * wrapping the resulting Icon.
 */
package app.util

import android.graphics.drawable.Icon
import androidx.car.app.CarContext
import androidx.car.app.model.CarIcon
import androidx.core.graphics.drawable.IconCompat
import app.amani.helpers.ManeuverMapper

class CarIconConverter {

    @JvmField
    var label: String? = null
    @JvmField
    var iconSize: Int = 0
    @JvmField
    var iconWidth: Int = 0
    @JvmField
    var scale: Double = 0.0
    @JvmField
    var contentDescription: String? = null
    @JvmField
    var text: String? = null
    @JvmField
    var subtitle: String? = null
    @JvmField
    var footer: String? = null
    @JvmField
    var visible: Boolean = false
    @JvmField
    var enabled: Boolean = false

    companion object {
        @JvmStatic
        fun createCarIcon(carContext: CarContext, iconName: String?): CarIcon {
            // A null name is passed as the empty string, so the mapper always gets a non-null
            // argument.
            val icon = Icon.createWithResource(carContext, ManeuverMapper.getManeuverIconId(iconName.orEmpty()))
            // If the Icon-to-IconCompat conversion yields null, the !! throws
            // NullPointerException.
            return CarIcon.Builder(IconCompat.createFromIcon(carContext, icon)!!).build()
        }
    }
}
