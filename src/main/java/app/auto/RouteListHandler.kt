/*
 * Backs the route preview screen in two roles. As the channel handler, it turns a routesCalculated
 * list from Flutter into Rows on the screen and redraws. As the list listener, it records the
 * selected route and tells Flutter to switch the active route.
 */
package app.auto

import android.text.SpannableString
import android.util.Log
import androidx.car.app.model.DurationSpan
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import app.amani.helpers.FlutterChannelHolder
import app.util.CountdownResult
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class RouteListHandler(private val screen: RoutePreviewScreen) : ItemList.OnSelectedListener, MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        Log.d("AndroidAutoMap", "method called ${call.method}")
        if (call.method == "routesCalculated") {
            val arguments = call.arguments
            if (arguments is ArrayList<*>) {
                val routes = screen.routes
                // Clearing first means each call replaces the shown routes instead of appending to
                // them.
                routes.clear()
                for (item in arguments) {
                    // A malformed entry is logged and skipped, so the remaining routes still
                    // appear.
                    try {
                        if (item is HashMap<*, *>) {
                            arguments.indexOf(item)
                            val countdownResult = CountdownResult(item)
                            val str = " \n${countdownResult.detail}"
                            val spannable = SpannableString(str)
                            // The span covers only the leading space, which the host shows as the
                            // duration taken from time, followed by the detail on a new line.
                            spannable.setSpan(DurationSpan.create(countdownResult.time), 0, 1, 0)
                            val builder = Row.Builder()
                            builder.setTitle(spannable)
                            if (countdownResult.describeCosts().length > 0) {
                                builder.addText(countdownResult.describeCosts())
                            }
                            routes.add(builder.build())
                        }
                    } catch (e: Exception) {
                        Log.e("AndroidAutoMap", "route mapping exception", e)
                    }
                }
                screen.invalidate()
            }
            result.success(null)
        } else {
            result.notImplemented()
        }
    }

    override fun onSelected(index: Int) {
        screen.selectedIndex = index
        FlutterChannelHolder.getChannel().invokeMethod("changeActiveRoute", index)
    }
}
