/*
 * Opens a capture step's Camera2 controller once its preview texture is ready, at the texture's
 * size (kind 0: this package's CaptureStepFragment; 1: amani.kyc.capture's).
 */
package app.kyc.capture2

import android.graphics.SurfaceTexture
import android.view.TextureView

class CameraTextureListener(val owner: Any, val kind: Int) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        when (kind) {
            0 -> (owner as CaptureStepFragment).cameraHelper?.openCamera(width, height)
            else -> (owner as amani.kyc.capture.CaptureStepFragment).cameraController?.openCamera(width, height)
        }
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
}
