/*
 * What the page's reaction handler does with a group's held-back stories: puts them back into the
 * group's story list (an ArrayList, changed in place as the story views do) and takes out the ones
 * the story rule still holds back (FEED_ITEM_FILTER for the feed page, GROUP_ITEM_FILTER for the
 * player's page); a hook the host did not set does nothing, and its check fails.
 */
package app.zentabex

import app.dispatch2.StoryFilterLambda
import app.dorralix.Story2

internal fun <T> List<T>.add(index: Int, element: T): Unit = (this as MutableList<T>).add(index, element)

internal fun <T> List<T>.removeAll(filter: (T) -> Boolean): Boolean = (this as MutableList<T>).retainAll { !filter(it) }

internal operator fun <A, B, C> ((A, B, C) -> Unit)?.invoke(a: A, b: B, c: C) {
    this?.invoke(a, b, c)
}

internal operator fun <A> ((A) -> Boolean)?.invoke(a: A): Boolean = this?.invoke(a) ?: false

internal val StoryFilterLambda.Companion.FEED_ITEM_FILTER: (Story2) -> Boolean
    get() = { StoryFilterLambda.secondStoryEnabledFilter(it) != true }

internal val StoryFilterLambda.Companion.GROUP_ITEM_FILTER: (Story2) -> Boolean
    get() = { StoryFilterLambda.thirdStoryEnabledFilter(it) != true }
