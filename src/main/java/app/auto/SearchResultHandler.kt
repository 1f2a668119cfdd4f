/*
 * Receives the reply to a SearchScreen "search" call: the list of maps becomes title strings,
 * these are appended to the screen's results, one row per title is built whose tap selects it, and
 * the finished list is stored on the screen, which then redraws. Error and not-implemented replies
 * are ignored and leave the screen unchanged.
 */
package app.auto

import android.util.Log
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import io.flutter.plugin.common.MethodChannel

/**
 * rowBuilder is the fresh builder that SearchScreen.search creates for this one request.
 */
class SearchResultHandler(
    val searchScreen: SearchScreen,
    val rowBuilder: ItemList.Builder
) : MethodChannel.Result {

    /**
     * Any reply that is not an ArrayList, including null, is dropped and leaves the previous list
     * showing.
     */
    override fun success(result: Any?) {

        if (
            result !is ArrayList<*>
        ) {

            return
        }

        val searchResultKeys =

            result

                .map {

                    // Maps must hold a String "title", or the cast throws; non-map entries become
                    // "/", so positions still match reply order.
                    if (it is HashMap<*, *>) {

                        it["title"] as String

                    } else {

                        "/"
                    }
                }

        // Results are cleared before this reply is added, so indices here line up with the
        // rows built below.
        searchScreen.results
            .clear()
        searchScreen.results
            .addAll(
                searchResultKeys
            )

        Log.d(
            "AndroidAutoMap",
            "search results $searchResultKeys"
        )

        searchResultKeys

            .forEach { key ->

                rowBuilder
                    .addItem(

                        Row
                            .Builder()
                            .setTitle(key)
                            .setOnClickListener {
                                // selectResult looks the title up with indexOf, so when two titles
                                // repeat, either row selects the first one.
                                searchScreen.selectResult(key)
                            }
                            .build()
                    )
            }

        // Replacing the screen's list and invalidating makes its next onGetTemplate show these
        // rows.
        searchScreen.itemList = rowBuilder.build()

        // triggers update
        searchScreen.invalidate()
    }

    override fun error(
        errorCode: String,
        errorMessage: String?,
        errorDetails: Any?
    ) {

    }

    override fun notImplemented() {

    }
}
