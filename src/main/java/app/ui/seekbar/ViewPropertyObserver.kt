/*
 * Reacts to writes of VideoPlayerController's delegated properties, with kind 0 rebuilding the
 * controls inside the controller's container whenever a new story is set. For a long-video story
 * it inflates the controls layout, binds its three required children and wraps them in a
 * ControlsVisibility. That object becomes controller.view, and its view is added to the container.
 * Other story types leave the container empty and hidden.
 */
package app.ui.seekbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import app.capture.ControlsVisibility
import kotlin.properties.ObservableProperty
import app.dorralix.Story2
import app.views.ViewLookup
import com.fentavio.peltedor.StoryType
import com.google.firebase.messaging.r_2
import kotlin.reflect.KProperty

internal class ViewPropertyObserver<T>(
    private val controller: VideoPlayerController,
    private val kind: Int
) : ObservableProperty<T>(null as T) {

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        when(kind) {
            0 -> {
                // A null story returns before the container is touched, so the previous controls
                // stay as they were.
                val newValue2 = newValue as Story2? ?: return

                // Existing controls are removed first, so at most one controls view lives in the
                // container.
                controller.container.apply {
                    visibility = View.GONE
                    removeAllViews()
                }

                val controls = when (newValue2.type) {
                    StoryType.LongVideo -> {
                        // Inflating with a null root means the layout's root takes no layout
                        // params from the container until addView gives it some.
                        val view = LayoutInflater.from(controller.container.context)
                            .inflate(R.layout.mwsly_layout_story_long_video_controls, null, false)
                        // look up the required child views; the first missing one is reported
                        val handleBinding = run {
                            // The lookups are nested, so a later child is searched only once every
                            // earlier one was found, and missingId always holds the one being
                            // searched.
                            var missingId = 2131362615
                            val icon = ViewLookup.findChildViewById(2131362615, view) as ImageView?
                            if (icon != null) {
                                missingId = 2131362618
                                val seekBar = ViewLookup.findChildViewById(2131362618, view) as SeekBar?
                                if (seekBar != null) {
                                    missingId = 2131362619
                                    val label = ViewLookup.findChildViewById(2131362619, view) as TextView?
                                    if (label != null) {
                                        return@run r_2(view as RelativeLayout, icon, seekBar, label, 4)
                                    }
                                }
                            }
                            throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(missingId)
                            )
                        }
                        ControlsVisibility(controller, handleBinding)
                    }

                    else -> null
                }

                // For other story types controls is null, so controller.view keeps its previous
                // value even though the container was emptied.
                if (controls != null) {
                    controller.view = controls
                    controller.view?.let {
                        controller.apply {
                            container.addView(it.view as ViewGroup)
                            container.visibility = View.VISIBLE
                        }
                    }
                }
            }

            else -> {
                val unusedEnforcesDelegation = controller.view ?: return
                val storyType = controller.peltedorCurrentIndex
            }
        }
    }
}
