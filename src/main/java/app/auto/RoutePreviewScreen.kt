/*
 * Shows the calculated routes for one destination and lets the user pick one to navigate.
 * Construction installs a RouteListHandler on the channel and asks Flutter to calculate routes to
 * the Int, or to the string id when the Int is null. Results arrive later into routes, and each
 * template build lists them with the selected index.
 */
package app.auto

import android.util.Log
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.RoutePreviewNavigationTemplate
import app.amani.helpers.FlutterChannelHolder

class RoutePreviewScreen(carContext: CarContext, integer: Int?, s1: String?) : Screen(carContext) {
    val routes: ArrayList<Row>
    var selectedIndex = 0

    init {
        val channel = FlutterChannelHolder.getChannel()
        channel.setMethodCallHandler(RouteListHandler(this))
        Log.d("AndroidAutoMap", "selected place $integer")
        channel.invokeMethod("calculateRoutes", integer ?: s1)
        // The reply is handled through a later channel callback, so routes exists before any
        // results are added.
        routes = ArrayList()
    }

    override fun onGetTemplate(): Template {
        val listBuilder = ItemList.Builder()
        listBuilder.setSelectedIndex(selectedIndex)
        listBuilder.setOnSelectedListener(RouteListHandler(this))
        for (row in routes) {
            listBuilder.addItem(row)
        }

        val templateBuilder = RoutePreviewNavigationTemplate.Builder()
        val headerBuilder = Header.Builder()
        headerBuilder.setStartHeaderAction(Action.BACK)
        templateBuilder.setHeader(headerBuilder.build())
        // Until routes arrive, the template shows a loading state and the item list is left out.
        templateBuilder.setLoading(routes.isEmpty())
        val navigateActionBuilder = Action.Builder()
        val string = carContext.resources.getString(2131886174)
        navigateActionBuilder.setTitle(string)
        // Kind 1 makes the navigate action return selectedIndex to the pushing screen and close
        // this one.
        navigateActionBuilder.setOnClickListener(IndexedClickListener(this, 1))
        val navigateAction = navigateActionBuilder.build()
        templateBuilder.setNavigateAction(navigateAction)

        if (!routes.isEmpty()) {
            templateBuilder.setItemList(listBuilder.build())
        }
        return templateBuilder.build()
    }
}
