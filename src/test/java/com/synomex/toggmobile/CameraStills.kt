/*
 * Device stand-in: the phone's Camera2 cameras, for the app's own Camera2 code and for CameraX's
 * camera2 backend (Robolectric's camera shadows are the device): addCameras mounts a back and a
 * front camera (ids 1, 0; hardware level LIMITED) with JPEG, preview and YUV sizes; showTexture
 * has the display make a TextureView's surface texture and tells its listener. frame hands every
 * open YUV image reader (CameraX's analysis) one frame of the given picture, scaled to the
 * reader's size; a still capture (Session, a shadow of the capture session) hands the JPEG reader
 * a JPEG of the last frame (else of a grey page), with the capture result CameraX matches it by.
 * Readers (Reader) take images from their own queue, through their own listener and executor.
 * Device passes a null session handler on as the calling thread's, as the platform does. Display
 * makes a SurfaceView's surface (CameraX's preview) at the size its holder is given; Copy reads
 * it back (PixelCopy) as the last frame the camera saw.
 * YuvToBitmap stands in for CameraX's native YUV to bitmap conversion (its JNI library does not
 * load on the JVM). addSensors mounts the phone's accelerometer and magnetometer; holdUpright has
 * them report the phone held upright (20 readings each).
 */
package com.synomex.toggmobile

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.Sensor
import android.hardware.SensorManager
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.Rect
import android.view.PixelCopy
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCaptureResult
import org.robolectric.shadows.ShadowTotalCaptureResult
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCameraDeviceImpl
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.util.ReflectionHelpers

object CameraStills {
    private val readers = mutableListOf<ImageReader>()
    private val pending = mutableMapOf<ImageReader, ArrayDeque<Image>>()
    private var lastFrame: Bitmap? = null

    fun addCameras() {
        readers.clear(); pending.clear(); lastFrame = null
        val manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        for (facing in listOf(CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT)) {
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(0x21, Size(1280, 960)).addOutputSize(0x22, Size(1280, 960)).addOutputSize(0x22, Size(640, 480)).addOutputSize(0x22, Size(320, 240)).addOutputSize(0x23, Size(640, 480)).build()) // the HAL's JPEG blob, preview and YUV formats
            shadowOf(characteristics).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
            shadowOf(manager).addCamera(facing.toString(), characteristics)
        }
    }

    fun addSensors() = listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD).forEach {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)).addSensor(ShadowSensor.newInstance(it))
    }

    fun holdUpright() {
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        repeat(20) {
            for ((type, values) in listOf(Sensor.TYPE_ACCELEROMETER to floatArrayOf(0f, 9.5f, 2.4f), Sensor.TYPE_MAGNETIC_FIELD to floatArrayOf(0f, 20f, -40f))) {
                val sensor = sensors.getDefaultSensor(type)
                shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build(), sensor)
            }
        }
    }

    fun showTexture(view: TextureView) {
        val texture = SurfaceTexture(false)
        ReflectionHelpers.setField(view, "mSurface", texture)
        view.surfaceTextureListener!!.onSurfaceTextureAvailable(texture, 720, 960)
    }

    /** One frame of that picture to each open YUV reader, as the camera's analysis stream gives it; how many got it. */
    fun frame(picture: Bitmap): Int {
        lastFrame = picture
        val analyses = readers.filter { it.imageFormat == ImageFormat.YUV_420_888 }
        for (reader in analyses) {
            val scaled = Bitmap.createScaledBitmap(picture, reader.width, reader.height, true)
            val pixels = IntArray(scaled.width * scaled.height).also { scaled.getPixels(it, 0, scaled.width, 0, 0, scaled.width, scaled.height) }
            // BT.601: a full-size Y plane, U and V planes at half size
            val y = ByteArray(pixels.size) { i -> pixels[i].let { (0.299 * Color.red(it) + 0.587 * Color.green(it) + 0.114 * Color.blue(it)).toInt().toByte() } }
            val (w, h) = scaled.width / 2 to scaled.height / 2
            fun chroma(r: Double, g: Double, b: Double) = ByteArray(w * h) { i -> pixels[(i / w) * 2 * scaled.width + (i % w) * 2].let {
                (128 + r * Color.red(it) + g * Color.green(it) + b * Color.blue(it)).toInt().coerceIn(0, 255).toByte() } }
            val planes = listOf(y to scaled.width, chroma(-0.169, -0.331, 0.5) to w, chroma(0.5, -0.419, -0.081) to w)
            deliver(reader, Frame(ImageFormat.YUV_420_888, scaled.width, scaled.height, System.nanoTime(), planes))
        }
        return analyses.size
    }

    private fun deliver(reader: ImageReader, image: Image) {
        pending.getOrPut(reader) { ArrayDeque() } += image
        val listener = ReflectionHelpers.getField<ImageReader.OnImageAvailableListener?>(reader, "mListener") ?: return
        ReflectionHelpers.getField<Executor>(reader, "mListenerExecutor").execute { listener.onImageAvailable(reader) }
    }

    private fun jpeg() = ByteArrayOutputStream().also {
        (lastFrame ?: Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) })
            .compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    private class Frame(private val format: Int, private val width: Int, private val height: Int, private val time: Long,
                        private val data: List<Pair<ByteArray, Int>>) : Image() {
        init { ReflectionHelpers.setField(this, "mIsImageValid", true) }
        override fun getFormat() = format
        override fun getWidth() = width
        override fun getHeight() = height
        override fun getTimestamp() = time
        override fun getTransform() = 0
        override fun getScalingMode() = 0
        override fun getPlanes(): Array<Plane> = data.map { (bytes, stride) -> object : Plane() {
            override fun getRowStride() = stride
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.allocateDirect(bytes.size).put(bytes).rewind() as ByteBuffer
        } }.toTypedArray()
        override fun close() {}
    }

    @Implements(SurfaceView::class)
    class Display : ShadowSurfaceView() {
        private val surfaceHolder = object : FakeSurfaceHolder() {
            val made = object : Surface(SurfaceTexture(false)) { override fun isValid() = true }
            override fun getSurface() = made
            override fun setFixedSize(width: Int, height: Int) {
                Handler(Looper.getMainLooper()).post { callbacks.forEach { it.surfaceCreated(this); it.surfaceChanged(this, PixelFormat.RGBA_8888, width, height) } }
            }
        }

        @Implementation
        override fun getHolder(): SurfaceHolder = surfaceHolder
    }

    @Implements(PixelCopy::class)
    class Copy {
        companion object {
            @JvmStatic @Implementation
            fun request(source: SurfaceView, dest: Bitmap, listener: PixelCopy.OnPixelCopyFinishedListener, handler: Handler) {
                lastFrame?.let { Canvas(dest).drawBitmap(it, null, Rect(0, 0, dest.width, dest.height), null) }
                listener.onPixelCopyFinished(PixelCopy.SUCCESS)
            }
        }
    }

    @Implements(ImageReader::class)
    class Reader : ShadowImageReader() {
        @RealObject
        lateinit var reader: ImageReader

        @Implementation
        override fun nativeGetSurface(): Surface = super.nativeGetSurface().also { readers += reader }

        @Implementation
        fun acquireLatestImage(): Image? = pending[reader]?.let { queue -> queue.lastOrNull().also { queue.clear() } }

        @Implementation
        fun acquireNextImage(): Image? = pending[reader]?.removeFirstOrNull()

        @Implementation
        override fun close() {
            readers -= reader
            super.close()
        }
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
        @RealObject
        lateinit var session: CameraCaptureSession

        @Implementation
        override fun capture(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback?, handler: Handler?): Int {
            deliver(readers.last(), Frame(ImageFormat.JPEG, 1280, 960, 0L, listOf(jpeg() to 0)))
            return 1
        }

        /** CameraX's still: the JPEG to the request's JPEG reader, and the capture result stamped with the image's time. */
        @Implementation
        fun captureBurstRequests(requests: List<CaptureRequest>, executor: Executor, callback: CameraCaptureSession.CaptureCallback): Int {
            for (request in requests) {
                val targets = ReflectionHelpers.callInstanceMethod<Collection<Surface>>(request, "getTargets")
                val time = System.nanoTime()
                val result = result(request, time)
                executor.execute { callback.onCaptureStarted(session, request, time, 1); callback.onCaptureCompleted(session, request, result) }
                readers.filter { it.imageFormat == ImageFormat.JPEG && it.surface in targets }
                    .forEach { deliver(it, Frame(ImageFormat.JPEG, it.width, it.height, time, listOf(jpeg() to 0))) }
            }
            return 1
        }

        /** A repeating request's first result, which CameraX waits for after each change of its session. */
        @Implementation
        override fun setSingleRepeatingRequest(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback): Int {
            val result = result(request, System.nanoTime())
            executor.execute { callback.onCaptureCompleted(session, request, result) }
            return super.setSingleRepeatingRequest(request, executor, callback)
        }

        private fun result(request: CaptureRequest, time: Long) = ShadowTotalCaptureResult.newTotalCaptureResult().also {
            Shadow.extract<ShadowCaptureResult>(it).set(CaptureResult.SENSOR_TIMESTAMP, time)
            ReflectionHelpers.setField(it, "mRequest", request)
        }

        @Implementation
        override fun captureSingleRequest(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback) =
            captureBurstRequests(listOf(request), executor, callback)
    }

    @Implements(className = "androidx.camera.core.ImageProcessingUtil")
    class YuvToBitmap {
        companion object {
            @JvmStatic @Implementation
            fun __staticInitializer__() {}

            /** Fills the bitmap from the three planes (BT.601); 0 is success, as the native call answers. */
            @JvmStatic @Implementation
            fun nativeConvertAndroid420ToBitmap(y: ByteBuffer, yStride: Int, u: ByteBuffer, uStride: Int, v: ByteBuffer, vStride: Int,
                                                yPixel: Int, uvPixel: Int, bitmap: Bitmap, bitmapStride: Int, width: Int, height: Int): Int {
                val pixels = IntArray(width * height) { i ->
                    val (row, col) = i / width to i % width
                    val luma = (y.get(row * yStride + col * yPixel).toInt() and 255).toDouble()
                    val cb = (u.get(row / 2 * uStride + col / 2 * uvPixel).toInt() and 255) - 128.0
                    val cr = (v.get(row / 2 * vStride + col / 2 * uvPixel).toInt() and 255) - 128.0
                    fun c(x: Double) = x.toInt().coerceIn(0, 255)
                    Color.rgb(c(luma + 1.402 * cr), c(luma - 0.344 * cb - 0.714 * cr), c(luma + 1.772 * cb))
                }
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                return 0
            }
        }
    }
}
