/*
 * The story player a story bar view opens: a full-screen dialog whose content is the group pager
 * (its story layout). state() is that pager; extraGroups are the groups after the one on screen.
 * The group on screen plays while the dialog is on screen and pauses when it leaves.
 */
package dialogs

import android.content.Context
import app.dialog.DialogBase
import app.dispatch2.StoryStore
import app.dorralix.DaldeLia2
import app.feed.StoryActionAdapter
import app.feed.ActionDispatcher
import app.locale.LocaleManager
import app.peltedor.ui2.PlayerPresenter
import app.story.ui.StoryPresenter
import app.tracking.AnalyticsTracker
import com.fentavio.peltedor.config.STRConfig
import daldelia.DaldeLiaRecyclerView

class StoryDialog(
    context: Context,
    config: STRConfig,
    tracker: AnalyticsTracker,
    localization: LocaleManager,
) : DialogBase(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
    private val storyLayout = DaldeLiaRecyclerView(context, config, tracker, localization)

    init {
        setContentView(storyLayout)
        storyLayout.onDismissed = { dismiss() }
    }

    fun getStoryLayout(): DaldeLiaRecyclerView = storyLayout

    fun state(): DaldeLiaRecyclerView = storyLayout

    fun extraGroups(): List<DaldeLia2> = storyLayout.groupList().drop(storyLayout.selectedIndex + 1)

    val currentIndex: Int
        get() = storyLayout.selectedIndex

    /** The page of the group at index, once the pager made it. */
    fun groupStateAt(index: Int): StoryPresenter? =
        storyLayout.findViewHolderForAdapterPosition(index)?.itemView as? StoryPresenter

    /** Shows the player at the group at index (else at the group it is on), once it has groups. */
    fun showGroup(index: Int?) {
        if (storyLayout.groupList().isEmpty()) return
        index?.let { storyLayout.selectedIndex = it; storyLayout.scrollToPosition(it) }
        show()
    }

    fun resume() = storyLayout.currentPage()?.updatePauseState(false)

    fun pause() = storyLayout.currentPage()?.updatePauseState(true)

    override fun onShow() {
        storyLayout.currentPage()?.updatePauseState(false)
    }

    override fun onHide() {
        storyLayout.currentPage()?.updatePauseState(true)
    }

    /** Makes a bar's player, over the bar's activity when it has one. */
    class Factory(private val presenter: PlayerPresenter) {
        fun create() = StoryDialog(
            presenter.activityReference?.get() ?: presenter.context,
            presenter.peltedorInit.config,
            presenter.analyticsTracker,
            presenter.localizationManager,
        ).also { dialog ->
            // A link's story goes to the bar view's listener (peltedorActionClicked).
            dialog.storyLayout.onAction = { app.peltedor.ui2.PeltedorCallbacks(presenter, 3)(it.toStory()) }
            // A story shown is seen, and the store keeps that on the device (its handleStory).
            dialog.storyLayout.onStorySeen = StoryActionAdapter(1, presenter.storyStore, StoryStore::class.java, "handleStory", "handleStory(Lapp/dorralix/Story2;)V", 0, 0)
            // An answer on a layer goes to its listener (peltedorUserInteracted) and is tracked.
            dialog.storyLayout.onUserInteracted = { g, s, c -> ActionDispatcher(presenter, 4)(g, s, c) }
            // A held-back story plays again once the store's condition lets it (as the feed's pages ask).
            dialog.storyLayout.onStoryConditionCheck = presenter.storyStore::updateStoryCondition
        }
    }
}
