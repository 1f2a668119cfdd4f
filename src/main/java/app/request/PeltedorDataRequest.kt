/*
 * The request for a story view's data: the story list of the init's token from the story API.
 * The local data the view already holds goes with it; execute answers with status and body.
 */
package app.request

import android.content.Context
import app.dispatch2.InternalData
import com.fentavio.peltedor.BaseInit

internal class PeltedorDataRequest(
    val context: Context,
    val peltedorInit: BaseInit,
    val localData: InternalData?,
) {
    fun execute(): Pair<Int, String> = StoryApi.get(StoryApi.STORIES, peltedorInit.peltedorId)
}
