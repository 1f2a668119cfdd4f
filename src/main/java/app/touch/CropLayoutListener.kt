/*
 * Waits for the crop frame's first layout, then attaches its tap-to-focus listener (the frame has
 * no size before that).
 */
package app.touch

import android.view.View
import android.view.ViewTreeObserver
import androidx.camera.core.Camera

class CropLayoutListener(val observed: View, val target: View, val camera: Camera) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (target.width == 0 || target.height == 0) return
        observed.viewTreeObserver.removeOnGlobalLayoutListener(this)
        target.setOnTouchListener(CropTouchListener(target, camera))
    }
}
