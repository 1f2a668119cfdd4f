/*
 * Test helper that plays the phone's Camera2 cameras (Robolectric's camera shadows are the
 * device): addCameras mounts a back and a front camera (ids 0, 1) with 1280x960 JPEG and preview
 * sizes; showTexture has the display make a TextureView's surface texture and tells its listener;
 * a still capture (Session, a shadow of the capture session) hands the session's newest image
 * reader (Reader) one JPEG of a grey page, through the reader's own listener and executor.
 * Device passes a null session handler on as the calling thread's, as the platform does.
 */
package com.synomex.toggmobile

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Surface
import android.view.TextureView
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCameraDeviceImpl
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.util.ReflectionHelpers

object CameraStills {
    private val readers = mutableListOf<ImageReader>()
    private val pending = mutableListOf<Image>()

    fun addCameras() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        for (facing in listOf(CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT)) {
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21, Size(1280, 960)).addOutputSize(0x22, Size(1280, 960)).build()) // the HAL's JPEG blob and preview formats
            shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
            shadowOf(manager).addCamera(facing.toString(), characteristics)
        }
    }

    fun showTexture(view: TextureView) {
        val texture = SurfaceTexture(false)
        ReflectionHelpers.setField(view, "mSurface", texture)
        view.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, 720, 960)
    }

    private class Jpeg(val bytes: ByteArray) : Image() {
        override fun getFormat() = ImageFormat.JPEG
        override fun getWidth() = 1280
        override fun getHeight() = 960
        override fun getTimestamp() = 0L
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Plane> = arrayOf(object : Plane() {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
        })
        override fun close() {}
    }

    @Implements(ImageReader::class)
    class Reader : ShadowImageReader() {
        @RealObject
        lateinit var reader: ImageReader

        @Implementation
        override fun nativeGetSurface(): Surface = super.nativeGetSurface().also { readers += reader }

        @Implementation
        fun acquireLatestImage(): Image? = pending.removeFirstOrNull()
    }

    /** The device: a null handler means the calling thread's looper, as the platform has it. */
    @Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl")
    class Device : ShadowCameraDeviceImpl() {
        @Implementation
        override fun createCaptureSession(outputs: List<Surface>, callback: CameraCaptureSession.StateCallback, handler: Handler?) =
            super.createCaptureSession(outputs, callback, handler ?: Handler(Looper.myLooper()!!))
    }

    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl")
    class Session : ShadowCameraCaptureSessionImpl() {
        @Implementation
        override fun capture(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int {
            val page = ByteArrayOutputStream().also {
                Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            pending += Jpeg(page.toByteArray())
            val reader = readers.last()
            val listener = ReflectionHelpers.getField<ImageReader.OnImageAvailableListener>(reader, "mListener")
            ReflectionHelpers.getField<Executor>(reader, "mListenerExecutor").execute { listener.onImageAvailable(reader) }
            return 1
        }
    }
}
