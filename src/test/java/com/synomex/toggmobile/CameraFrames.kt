/*
 * Test helper that plays the device's back camera for the scanner view (Robolectric's camera
 * shadow is the camera): addBackCamera mounts one at 90 degrees, as phones have it; show lets the
 * display show the view's preview surface (through the holder the view returns, whichever
 * SurfaceView shadow made it), then hands the camera one NV21 preview frame in which
 * the viewfinder sees a QR code of the given text (or nothing).
 */
package com.synomex.toggmobile

import android.graphics.PixelFormat
import android.hardware.Camera
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowSurfaceView
import scanner.CameraPreview

object CameraFrames {
    fun addBackCamera() = ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply {
        facing = Camera.CameraInfo.CAMERA_FACING_BACK
        orientation = 90
    })

    fun show(view: CameraPreview, text: String?, inverted: Boolean = false) {
        val camera = shadowOf(view.camera!!)
        if (!camera.isPreviewing) (view.preview.holder as ShadowSurfaceView.FakeSurfaceHolder).emitSurfaceChanged(PixelFormat.RGBA_8888, view.width, view.height)
        val size = view.camera!!.parameters.previewSize
        val turns = view.preview.orientationAngle / 90
        // The upright picture, as the view turns the frame; the code fills the viewfinder.
        var w = if (turns % 2 == 1) size.height else size.width
        var h = if (turns % 2 == 1) size.width else size.height
        val (paper, ink) = if (inverted) 0 to 255 else 255 to 0
        var y = ByteArray(w * h) { paper.toByte() }
        val rect = view.viewfinder.rect
        if (text != null) {
            val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, rect.width(), rect.height())
            for (r in 0 until rect.height()) for (c in 0 until rect.width()) {
                if (code[c, r]) y[(rect.top + r) * w + rect.left + c] = ink.toByte()
            }
        }
        // Turn it back counter-clockwise into the camera's own orientation.
        if (turns % 2 == 1) repeat(turns) {
            val raw = ByteArray(w * h)
            for (row in 0 until w) for (col in 0 until h) raw[row * h + col] = y[col * w + w - 1 - row]
            y = raw
            w = h.also { h = w }
        }
        camera.invokePreviewCallback(y + ByteArray(w * h / 2) { 128.toByte() })
    }
}
