/*
 * A story component's owner as its story-items callback names it (StoryLambda kind 0): the data
 * holder whose stories are reported, with the component's id, to the event observer.
 */
package app.dispatch2

import app.dorralix.DaldeLia2
import kotlinx.coroutines.flow.StateFlow

interface StoryComponentHandler {
    val peltedorDataHolder: StateFlow<Any?>

    fun eventObserver(): StoryItemsObserver
}

fun interface StoryItemsObserver {
    fun onStoryItems(componentId: String, stories: List<DaldeLia2>)
}
