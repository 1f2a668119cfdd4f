/*
 * Shows a car search template whose submissions are sent to the Flutter side as "search" over
 * FlutterChannelHolder's method channel. A SearchResultHandler fills results and itemList
 * asynchronously, then redraws the screen. Tapping a row pushes RoutePreviewScreen with that
 * result's position, and when that screen returns this one closes as well. A non-null initialQuery
 * is searched once, on the first template build.
 */
package app.auto

import android.util.Log
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.ScreenManager
import androidx.car.app.model.Action
import androidx.car.app.model.ItemList
import androidx.car.app.model.SearchTemplate
import androidx.car.app.model.Template
import app.amani.helpers.FlutterChannelHolder

class SearchScreen(
    carContext: CarContext,
    val initialQuery: String?
) : Screen(carContext) {

    /**
     * Captured once at construction and used for every search request.
     */
    val methodChannel = FlutterChannelHolder.getChannel()

    /**
     * Replaced by SearchResultHandler after each reply; before any reply the template shows the
     * "No Results" message.
     */
    var itemList: ItemList = ItemList.Builder()
        .setNoItemsMessage("No Results")
        .build()

    /**
     * Titles in reply order; their positions are the indices passed to RoutePreviewScreen.
     */
    val results: ArrayList<String> = ArrayList()

    var currentSearchText: String? = null
    /**
     * Stops the initial query from being re-sent, since onGetTemplate runs again after every
     * invalidate.
     */
    var hasSearched = false

    /**
     * Results are cleared and a fresh builder is passed, so rows from an earlier search never mix
     * with the new reply; a failed call is logged and the old list stays.
     */
    fun search(searchText: String) {

        currentSearchText = searchText

        results.clear()

        val searchResultsRowBuilder = ItemList.Builder()

        try {

            methodChannel
                .invokeMethod(
                    "search",
                    searchText,
                    SearchResultHandler(
                        this,
                        searchResultsRowBuilder
                    )
                )

        } catch (e: Exception) {

            Log.d("AndroidAutoMap", "Method Channel fail", e)
        }
    }

    /**
     * The index is the position of the title in results, and a title no longer there is ignored; once
     * RoutePreviewScreen is popped, its result (the chosen route) is handed on and finish()
     * removes this screen too, returning to the screen beneath.
     */
    fun selectResult(searchText: String) {

        if (!results.contains(searchText)) return

        try {

            carContext.getCarService(ScreenManager::class.java)
                .pushForResult(

                    RoutePreviewScreen(
                        carContext,

                        results.indexOf(

                            searchText
                        ),

                        null
                    )
                ) { route ->

                    setResult(route)
                    finish()
                }

        } catch (e: Exception) {

            Log.d("AndroidAutoMap", "Method Channel fail", e)
        }
    }

    override fun onGetTemplate(): Template {

        // The initial query is searched only on the first build; hasSearched keeps later redraws
        // from repeating it.
        if (initialQuery != null && !hasSearched) {
            search(initialQuery)
            hasSearched = true
        }

        Log.d("AndroidAutoMap", "onGetTemplate SearchScreen")

        return SearchTemplate.Builder(

            object : SearchTemplate.SearchCallback {

                // Each submitted term starts a new search, replacing the results when its reply
                // arrives.
                override fun onSearchSubmitted(searchTerm: String) {

                    search(searchTerm)
                }
            }
        )
            .setHeaderAction(Action.BACK)
            .setItemList(itemList)
            .setShowKeyboardByDefault(
                false
            )
            .setInitialSearchText(
                currentSearchText ?: ""
            )
            .build()
    }
}
