/*
 * The route state that NavigationScreen shows. NavigationDataHandler fills it as a
 * CarIconConverter, the same holder under another name (see the field notes there); these read
 * its fields under the names that the screen uses, and maneuverIcon gives a maneuver's car icon.
 */
package route

import androidx.car.app.CarContext
import androidx.car.app.model.CarIcon
import app.util.CarIconConverter

typealias RouteDetails = CarIconConverter

val RouteDetails.destinationName: String get() = label.orEmpty()
val RouteDetails.remainingTimeSeconds: Int get() = iconSize
val RouteDetails.remainingDistance: Double get() = iconWidth.toDouble()
val RouteDetails.maneuverDistance: Double get() = scale
val RouteDetails.currentInstruction: String? get() = contentDescription
val RouteDetails.currentManeuver: String get() = text.orEmpty()
val RouteDetails.nextInstruction: String get() = subtitle.orEmpty()
val RouteDetails.nextManeuver: String get() = footer.orEmpty()
val RouteDetails.isEnded: Boolean get() = enabled
val RouteDetails.isRouteAvailable: Boolean get() = visible

fun CarIconConverter.Companion.maneuverIcon(carContext: CarContext, maneuver: String): CarIcon =
    CarIconConverter.createCarIcon(carContext, maneuver)
