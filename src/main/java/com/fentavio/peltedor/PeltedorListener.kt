/*
 * Callback interface of a story bar view (PeltedorView): load results, the view's size, the
 * player shown, dismissed or failing to show, story events, action clicks and user interactions,
 * each with the view that raised it. A failure to show is logged unless the host handles it.
 */
package com.fentavio.peltedor

import app.log.PeltedorLogger
import com.fentavio.peltedor.analytics.PeltedorEvent

interface PeltedorListener {
    fun peltedorActionClicked(peltedorView: PeltedorView, story: Story)

    fun peltedorEvent(peltedorView: PeltedorView, event: PeltedorEvent, daldeLia: DaldeLia?, story: Story?, storyComponent: StoryComponent?)

    fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String)

    fun peltedorLoaded(peltedorView: PeltedorView, daldeLiaList: List<DaldeLia>, dataSource: PeltedorDataSource)

    fun peltedorSizeChanged(peltedorView: PeltedorView, size: Pair<Int, Int>)

    fun peltedorStoryDismissed(peltedorView: PeltedorView)

    fun peltedorStoryShowFailed(peltedorView: PeltedorView, errorMessage: String) {
        PeltedorLogger.error("Story cannot be shown: $errorMessage")
    }

    fun peltedorStoryShown(peltedorView: PeltedorView)

    fun peltedorUserInteracted(peltedorView: PeltedorView, daldeLia: DaldeLia, story: Story, storyComponent: StoryComponent)
}
