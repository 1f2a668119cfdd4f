/*
 * Holds the seek callbacks and the current controls for a video player; setting peltedorItem
 * rebuilds the controls in container through ViewPropertyObserver.
 */
package app.ui.seekbar

import android.view.ViewGroup
import app.capture.ControlsVisibility
import app.dispatch.ClickAction
import app.locale.LocaleManager
import app.dorralix.Story2

class VideoPlayerController(
    val container: ViewGroup,
    val localizationManager: LocaleManager
) {

    var onStart: ClickAction? = null
    var onEnd: ClickAction? = null
    /**
     * The lateinit callbacks must be assigned before a seek drag, since SeekBarListener invokes
     * them.
     */
    lateinit var onUserSeek: (Long) -> Unit
    lateinit var onUserSeekStarted: ClickAction
    lateinit var onUserSeekEnded: ClickAction
    // The play/pause icon's taps: resume when it shows play, pause otherwise.
    lateinit var onUserResume: ClickAction
    lateinit var onUserPause: ClickAction
    var view: ControlsVisibility? = null
    internal val storyIndexDelegate = ViewPropertyObserver<Int?>(this, 1)

internal var peltedorItem: Story2? by ViewPropertyObserver(this, 0)
internal var peltedorCurrentIndex: Int? by storyIndexDelegate

    // The long video's seek bar (its controls), when the story has one.
    val seekBar: ControlsVisibility?
        get() = view

    companion object {
        val delegatedProperties = arrayOf(VideoPlayerController::peltedorItem, VideoPlayerController::peltedorCurrentIndex)
    }

}
