/*
 * A tap on a document camera screen's button (kind 7: the automatic capture's crop-manually
 * button, which opens the camera with the crop frame instead).
 */
package app.listeners

import android.view.View
import app.camera.SydeVioFragment

class ViewClickListener(val owner: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        SydeVioFragment.navigateToCrop(owner as SydeVioFragment)
    }
}
