/*
 * Bridges navigation between Flutter and the car navigation screen. As a screen-result listener,
 * it re-registers the screen's listeners and asks Flutter to start routing with the returned
 * value, and kind 0 also makes one more navigation manager call. As the channel handler, it copies
 * updateNavigationData fields into a CarIconConverter, stores that as currentRouteDetails,
 * redraws, and updates the trip.
 */
package app.auto

import android.util.Log
import androidx.car.app.OnScreenResultListener
import app.amani.helpers.FlutterChannelHolder
import app.util.CarIconConverter
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class NavigationDataHandler(private val screen: NavigationScreen, private val kind: Int) : OnScreenResultListener, MethodChannel.MethodCallHandler {
    override fun onScreenResult(obj: Any?) {
        when (kind) {
            0 -> {
                screen.registerListeners()
                FlutterChannelHolder.getChannel().invokeMethod("startRouting", obj)
                screen.navigationManager.navigationStarted()
            }
            else -> {
                screen.registerListeners()
                FlutterChannelHolder.getChannel().invokeMethod("startRouting", obj)
            }
        }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        Log.d("AndroidAutoMap", "Method channel call")
        if (call.method == "updateNavigationData") {
            val arguments = call.arguments
            if (arguments is HashMap<*, *>) {
                // The fields carry navigation data: label holds the target, iconSize the remaining
                // seconds, iconWidth the remaining meters, scale the distance to the next
                // maneuver, the text fields the street and action names, enabled the finished flag
                // and visible the running flag.
                val details = CarIconConverter()
                Log.d("AndroidAutoMap", "route details mapping")
                try {
                    details.label = arguments["target"] as String
                    details.iconSize = (arguments["remainingDurationInSeconds"] as Number).toInt()
                    details.iconWidth = (arguments["remainingDistanceInMeters"] as Number).toInt()
                    details.scale = (arguments["distanceUntilNextManeuver"] as Number).toDouble()
                    details.contentDescription = arguments["currentManeuverStreet"] as String
                    details.text = arguments["currentManeuverAction"] as String
                    details.subtitle = arguments["nextManeuverStreet"] as String
                    details.footer = arguments["nextManeuverAction"] as String
                    details.enabled = arguments["finished"] as Boolean
                    details.visible = arguments["running"] as Boolean
                } catch (e: Exception) {
                    details.label = ""
                    details.iconSize = 1
                    details.iconWidth = 1
                    details.scale = 1.1
                    details.contentDescription = ""
                    details.text = ""
                    details.subtitle = ""
                    details.footer = ""
                    details.enabled = false
                    details.visible = true
                    Log.e("AndroidAutoMap", "route mapping exception", e)
                }
                Log.d("AndroidAutoMap", "updateNavigationUi")
                screen.currentRouteDetails = details
                screen.invalidate()
                // A failing trip update is only logged, and the screen keeps the new details.
                try {
                    screen.updateTrip()
                } catch (e: Exception) {
                    Log.e("AndroidAutoMap", "updateNavigationManager", e)
                }
            }
            result.success(null)
        } else {
            result.notImplemented()
        }
    }
}
