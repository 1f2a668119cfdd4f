/*
 * View binding of the vertical feed's layout (view_zenta_bex): the root frame, the container the
 * feed controller and external action views go into, and the overlay container that must be empty
 * before the dialog resumes playback on regaining focus.
 */
package app.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.fentavio.peltedor.R

class ViewZentaBexBinding(
    private val rootView: FrameLayout,
    val feedContainer: FrameLayout,
    val overlayContainer: FrameLayout,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ViewZentaBexBinding {
            val root = inflater.inflate(R.layout.view_zenta_bex, null, false) as FrameLayout
            return ViewZentaBexBinding(
                root,
                root.findViewById(R.id.feed_container),
                root.findViewById(R.id.overlay_container),
            )
        }
    }
}
