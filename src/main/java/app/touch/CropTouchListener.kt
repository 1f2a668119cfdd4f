/*
 * A tap on the camera screen's crop frame focuses and meters the camera at the tapped point.
 */
package app.touch

import android.view.MotionEvent
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.SurfaceOrientedMeteringPointFactory

class CropTouchListener(val view: View, val camera: Camera) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return true
        val point = SurfaceOrientedMeteringPointFactory(view.width.toFloat(), view.height.toFloat()).createPoint(event.x, event.y)
        camera.cameraControl.startFocusAndMetering(FocusMeteringAction.Builder(point).build())
        v.performClick()
        return true
    }
}
