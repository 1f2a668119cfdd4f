/*
 * The footer of a vertical-feed page: the story's progress bar (its StoryProgressController in
 * the footer's layout) and the callbacks it reports to the page: the story's time running out,
 * the time passing, and the viewer seeking on the bar. The timer runs for image stories; a video's
 * progress follows its player.
 */
package app.footer

import android.view.ViewGroup
import app.dorralix.Story2
import app.locale.LocaleManager
import app.zentabex.StoryProgressController
import com.fentavio.peltedor.StoryType
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig

internal class FooterViewHolder(
    val localizationManager: LocaleManager,
    layout: ViewGroup,
    config: PeltedorZentaBexConfig,
) {
    val progressController = StoryProgressController(layout, config)
    var onTimeCompleted: () -> Unit by progressController::onTimeCompleted
    var onTimeUpdated: (Long, Long) -> Unit by progressController::onTimeUpdated
    var onUserSeek: (Long) -> Unit by progressController::onUserSeek
    var onSeekStarted: () -> Unit by progressController::onUserSeekStarted
    var onSeekEnded: () -> Unit by progressController::onUserSeekEnded
    var onSeekProgressChanged: (Long) -> Unit by progressController::onSeekProgressChanged
    var peltedorItem: Story2? by progressController::peltedorItem

    fun canStart(): Boolean = peltedorItem?.type == StoryType.Image
}
