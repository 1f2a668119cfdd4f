/*
 * Hands the car screens the channel to the Flutter side and the car map, both of which
 * HereMobileNavigationService keeps for the running session.
 */
package app.amani.helpers

import com.here.sdk.mapview.MapSurface
import com.synomex.toggmobile.auto.HereMobileNavigationService
import io.flutter.plugin.common.MethodChannel

object FlutterChannelHolder {
    @JvmStatic
    fun getChannel(): MethodChannel = HereMobileNavigationService.methodChannel

    @JvmStatic
    fun getMapView(): MapSurface = HereMobileNavigationService.mapView
}
