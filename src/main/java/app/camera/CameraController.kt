/*
 * Drives a Camera2 device to take a single JPEG still and save it to a temp file. Once the
 * TextureView's surface is ready, surfaceTextureListener calls openCamera, which picks the camera
 * by index, sizes and transforms the view, and opens the device. CameraStateDispatcher (mode 0) then
 * starts the preview; takePicture builds a session holding an ImageReader and the view's surface
 * and fires one still capture once it is ready. The image arrives in imageAvailableListener, which writes it to photoFile and notifies
 * captureListener. cameraOpenCloseLock is held from openCamera until a state callback fires, so
 * closeCamera waits for a device that is still opening.
 */
package app.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.RectF
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import android.view.TextureView
import app.amani.helpers.CameraUtils
import app.dispatch2.SortComparator
import com.meltenia.screens.document_capture.camera.AutoFitTextureView
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

/**
 * aspectRatio is only read in init, where it becomes ratioNumerator and ratioDenominator; null
 * leaves both at 0, so the view follows the preview size.
 */
class CameraController(
    private val activity: Activity,
    private val cameraIndex: Int,
    @JvmField val textureView: AutoFitTextureView,
    private val captureListener: LocalDataEntry,
    aspectRatio: Double?
) {
    private var cameraId: String? = null
    @JvmField var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    @JvmField var previewRequestBuilder: CaptureRequest.Builder? = null
    /**
     * Set only by openCamera; reading it before openCamera has run throws.
     */
    lateinit var previewSize: Size
    var backgroundThread: HandlerThread? = null
    var backgroundHandler: Handler? = null

    /**
     * Created in the external cache at construction and stays null if creation fails; the image
     * listener writes the capture into it.
     */
    var photoFile: File? = null
        private set

    /**
     * Numerator and denominator of the requested aspect ratio, filled in by toRationalString; 0 in
     * either means no ratio applies.
     */
    private var ratioNumerator = 0
    private var ratioDenominator = 0
    /**
     * One permit: openCamera takes it and only a cameraStateCallback method gives it back, while
     * closeCamera takes and returns it, so a close waits for an open in progress.
     */
    @JvmField val cameraOpenCloseLock: Semaphore = Semaphore(1)

    /**
     * The caller must install this on textureView; opening starts from onSurfaceTextureAvailable,
     * so the camera opens only once the surface exists.
     */
    val surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
            openCamera(width, height)
        }

        override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
            textureView.setTransform(configureTransform(width, height))
        }

        // Returning true lets the TextureView release the SurfaceTexture itself; the camera is not
        // closed here.
        override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean = true

        override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
    }

    private var hasPendingCapture = false
    private var isCaptureEnabled = false
    private var stillRequest: CaptureRequest.Builder? = null
    private var stillReader: ImageReader? = null
    private var viewSurface: Surface? = null

    // Takes one still into photoFile, or as soon as the session is ready.
    fun takePicture() {
        val session = captureSession
        val request = stillRequest
        if (!isCaptureEnabled || session == null || request == null) {
            hasPendingCapture = true
            // On the preview session the still session (reader and view) takes its place.
            if (session != null && request == null) createCameraPreviewSession()
            return
        }
        hasPendingCapture = false
        try {
            session.capture(request.build(), null, backgroundHandler)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    // The preview session is ready (CaptureSessionCallback): the preview repeats until a still is asked for.
    fun startPreview(session: CameraCaptureSession) {
        if (cameraDevice == null) return
        captureSession = session
        try {
            session.setRepeatingRequest(previewRequestBuilder!!.build(), null, backgroundHandler)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        if (hasPendingCapture) takePicture()
    }

    init {
        try {
            photoFile = File.createTempFile("JPEG_", ".jpg", activity.externalCacheDir)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // The returned string is discarded; the call is made for its effect on ratioNumerator and
        // ratioDenominator.
        aspectRatio?.let { toRationalString(it) }
    }

    /* ================= CAMERA SETUP ================= */

    @SuppressLint("MissingPermission")
    fun openCamera(width: Int, height: Int) {
        val manager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        Log.e("tag","is camera open")
        try {
            // Waits up to 2.5 s for a previous open or close to return the permit, then gives up
            // with a RuntimeException.
            if (!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw RuntimeException("Time out waiting to lock camera opening.")
            }

            // cameraIndex must be a valid position in cameraIdList; the catch blocks below do not
            // cover an out-of-range index.
            cameraId = manager.cameraIdList[cameraIndex]

            val characteristics = manager.getCameraCharacteristics(cameraId!!)
            val map = characteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]!!

            // Largest output size for format 256 under SortComparator(8); chooseOptimalSize uses
            // it as the aspect reference.
            val largest = Collections.max(
                listOf(*map.getOutputSizes(256)),
                SortComparator(8)
            )

            val displayRotation = activity.windowManager.defaultDisplay.rotation
            val sensorOrientation =
                characteristics[CameraCharacteristics.SENSOR_ORIENTATION]!!.toInt()

            // Dimensions swap when display and sensor are a quarter turn apart, e.g. display
            // ROTATION_0 with sensor 90 means the sensor's width runs along the screen's height.
            var swappedDimensions = false
            when (displayRotation) {
                Surface.ROTATION_0, Surface.ROTATION_180 ->
                    if (sensorOrientation == 90 || sensorOrientation == 270)
                        swappedDimensions = true
                Surface.ROTATION_90, Surface.ROTATION_270 ->
                    if (sensorOrientation == 0 || sensorOrientation == 180)
                        swappedDimensions = true
                else -> Log.e("tag","Display rotation is invalid: $displayRotation")
            }

            val displaySize = Point()
            activity.windowManager.defaultDisplay.getSize(displaySize)

            var rotatedWidth = width
            var rotatedHeight = height
            var maxPreviewWidth = displaySize.x
            var maxPreviewHeight = displaySize.y

            // After a swap the view size and display bounds are expressed in sensor orientation,
            // matching the sizes the camera reports.
            if (swappedDimensions) {
                rotatedWidth = height; rotatedHeight = width
                maxPreviewWidth = displaySize.y; maxPreviewHeight = displaySize.x
            }

            // Caps the bound at 1920x1080 whatever the display size.
            if (maxPreviewWidth > MAX_PREVIEW_WIDTH) maxPreviewWidth = MAX_PREVIEW_WIDTH
            if (maxPreviewHeight > MAX_PREVIEW_HEIGHT) maxPreviewHeight = MAX_PREVIEW_HEIGHT

            previewSize = CameraUtils.chooseOptimalSize(
                map.getOutputSizes(SurfaceTexture::class.java),
                rotatedWidth, rotatedHeight,
                maxPreviewWidth, maxPreviewHeight,
                largest
            )

            val orientation = activity.resources.configuration.orientation
            val viewWidth: Int
            val viewHeight: Int

            // With ratio 3/2 and preview 1920x1080, landscape gives 1920/3=640 by 1080/2=540 and
            // portrait gives 540 by 640; integer division drops remainders. Without a ratio,
            // portrait swaps the preview's width and height.
            if (ratioDenominator != 0 && ratioNumerator != 0) {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    viewWidth = previewSize.width / ratioNumerator
                    viewHeight = previewSize.height / ratioDenominator
                } else {
                    viewWidth = previewSize.height / ratioDenominator
                    viewHeight = previewSize.width / ratioNumerator
                }
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                viewWidth = previewSize.width; viewHeight = previewSize.height
            } else {
                viewWidth = previewSize.height; viewHeight = previewSize.width
            }

            textureView.setAspectRatio(viewWidth, viewHeight)
            textureView.setTransform(configureTransform(width, height))

            // A null handler delivers cameraStateCallback on the calling thread's looper; the
            // permit is released there, not here.
            manager.openCamera(cameraId!!, CameraStateDispatcher(this, 0), null)
        } catch (e: CameraAccessException) {
            cameraOpenCloseLock.release()
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        Log.e("tag","openCamera X")
    }

    /**
     * Blocks until any open in progress has returned the permit, closes the session before the
     * device, and always returns the permit in finally.
     */
    fun closeCamera() {
        try {
            cameraOpenCloseLock.acquire()
            captureSession?.let {
                it.close()
                captureSession = null
            }
            cameraDevice?.let {
                it.close()
                cameraDevice = null
            }
            stillRequest = null
            stillReader?.close()
            stillReader = null
            viewSurface?.release()
            viewSurface = null
        } catch (e: InterruptedException) {
            throw RuntimeException("Interrupted while trying to lock camera closing.")
        } finally {
            cameraOpenCloseLock.release()
        }
    }

    /* ================= STATE CALLBACK ================= */

    private val cameraStateCallback = object : CameraDevice.StateCallback() {
        // Returning the permit first ends the wait started in openCamera; the capture session is
        // then built on this device.
        override fun onOpened(cameraDevice: CameraDevice) {
            cameraOpenCloseLock.release()
            this@CameraController.cameraDevice = cameraDevice
            createCameraPreviewSession()
        }

        override fun onDisconnected(cameraDevice: CameraDevice) {
            cameraOpenCloseLock.release()
            cameraDevice.close()
            this@CameraController.cameraDevice = null
        }

        // A device error closes the device and then finishes the hosting activity.
        override fun onError(cameraDevice: CameraDevice, error: Int) {
            cameraOpenCloseLock.release()
            cameraDevice.close()
            this@CameraController.cameraDevice = null
            activity.finish()
        }
    }

    /* ================= PREVIEW SESSION ================= */

    private fun createCameraPreviewSession() {

        // Stops if the device was cleared by onDisconnected, onError or closeCamera.
        cameraDevice ?: run {
            Log.e("tag","cameraDevice is null")
            return
        }

        val manager =
            activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager

        try {
            val characteristics = manager.getCameraCharacteristics(cameraDevice!!.id)
            val sizes = characteristics[
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP
            ]!!.getOutputSizes(ImageFormat.JPEG)

            // Uses the first listed JPEG size, or 640x480 when none is reported, so the order of
            // that list decides the photo size.
            val width = sizes?.firstOrNull()?.width ?: 640
            val height = sizes?.firstOrNull()?.height ?: 480

            // maxImages 1: each image must be closed before the next can be acquired, which the
            // listener does right after copying.
            stillReader?.close()
            viewSurface?.release()
            val imageReader = ImageReader.newInstance(
                width, height, ImageFormat.JPEG, 1
            )
            stillReader = imageReader

            // Both surfaces are registered in the session even though the request below targets
            // only the reader.
            val surfaces = ArrayList<Surface>(2).apply {
                add(imageReader.surface)
                add(Surface(textureView.surfaceTexture).also { viewSurface = it })
            }

            // A still-capture request aimed at the reader alone, so the captured frame goes to the
            // JPEG reader and not to the view.
            val builder =
                cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {

                    addTarget(imageReader.surface)

                    set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
                    set(CaptureRequest.JPEG_QUALITY, 100.toByte())

                    // Index 0 uses ORIENTATIONS, any other index INVERSE_ORIENTATIONS; e.g.
                    // ROTATION_90 yields 0 for index 0 and 180 otherwise.
                    val rotation = activity.windowManager.defaultDisplay.rotation
                    set(
                        CaptureRequest.JPEG_ORIENTATION,
                        if (cameraIndex == 0) ORIENTATIONS[rotation]
                        else INVERSE_ORIENTATIONS[rotation]
                    )
                }

            // Image callbacks and session callbacks both run on backgroundHandler.
            imageReader.setOnImageAvailableListener(
                imageAvailableListener,
                backgroundHandler
            )

            cameraDevice!!.createCaptureSession(
                surfaces,
                captureSessionCallback(builder),
                backgroundHandler
            )

        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Once configured, the session takes the still asked for by takePicture (at once when it was
     * asked for before); a failed configuration finishes the activity.
     */
    private fun captureSessionCallback(builder: CaptureRequest.Builder) = object : CameraCaptureSession.StateCallback() {
        override fun onConfigured(session: CameraCaptureSession) {
            captureSession = session
            stillRequest = builder
            isCaptureEnabled = true
            if (hasPendingCapture) takePicture()
        }

        override fun onConfigureFailed(session: CameraCaptureSession) {
            activity.finish()
        }
    }

    /* ================= CAPTURE ================= */

    private val imageAvailableListener = object : ImageReader.OnImageAvailableListener {
        override fun onImageAvailable(reader: ImageReader?) {

            // acquireLatestImage skips older queued frames; a null reader or no image ends the
            // call.
            val image = reader?.acquireLatestImage() ?: return
            // Plane 0 of a JPEG image holds the whole compressed file, so these bytes can go
            // straight to BitmapFactory.
            val buffer = image.planes[0].buffer
            val bytes = ByteArray(buffer.remaining())
            buffer.get(bytes)
            image.close()   // Always close so the buffer pool can be reused

            Log.e("tag"," image available ")

            try {
                // Any decode or save failure is caught below, so captureListener hears
                // onPhotoCaptured only after the file was written.
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                CameraUtils.saveBitmapToFile(bitmap, photoFile)

                // Locks on this listener object.
                synchronized(this) {
                    captureListener.onPhotoCaptured(photoFile)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /* ================= TRANSFORM ================= */

    private fun configureTransform(viewWidth: Int, viewHeight: Int): Matrix? {
        if (textureView == null) return null

        return try {
            val matrix = Matrix()
            val displayManager = activity.windowManager.defaultDisplay
            val rotation = displayManager.rotation

            val bufferRect = RectF(0f, 0f, previewSize.height.toFloat(), previewSize.width.toFloat())
            val viewRect = RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())
            val centerX = viewRect.centerX()
            val centerY = viewRect.centerY()

            // Only ROTATION_90 and ROTATION_270 alter the matrix; other rotations return it
            // unchanged as identity.
            if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {

                // Centres bufferRect on the view's centre so setRectToRect maps centre to centre.
                bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())

                matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL)

                val scale = Math.max(
                    viewHeight.toFloat() / previewSize.height.toFloat(),
                    viewWidth.toFloat() / previewSize.width.toFloat()
                )
                matrix.postScale(scale, scale, centerX, centerY)
                // 90*(rotation-2) gives -90 for ROTATION_90 (1) and 90 for ROTATION_270 (3).
                matrix.postRotate((90 * (rotation - 2)).toFloat(), centerX, centerY)
            }
            matrix
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Continued-fraction expansion: each pass takes the integer part of d3, builds the next
     * convergent n1/d1 from the previous two, and stops once it is within a relative 1e-6 of
     * value. For 1.5 the first convergent 1/1 misses, d3 becomes 2, the next gives 3/2, stored as
     * 3 and 2, and "3.0/2.0" is returned. A value of 0 stops at 0/1, leaving ratioNumerator 0.
     */
    private fun toRationalString(value: Double): String {
        if (value < 0) return "-${toRationalString(-value)}"

        var n: Double
        var n2 = 0.0
        var d2 = 1.0
        var d = 0.0
        var n3 = 1.0   // initial numerator
        var d3 = value

        while (true) {
            n = Math.floor(d3)

            val r = d3 - n
            val n1 = n * n3 + n2
            val d1 = n * d + d2

            if (Math.abs(value - (n1 / d1)) > value * 1e-6) {
                n2 = n3
                d2 = d
                d3 = 1.0 / r
                n3 = n1
                d = d1
            } else {
                ratioNumerator = n1.toInt()
                ratioDenominator = d1.toInt()
                return n1.toString() + "/" + d1.toString()
            }
        }
    }



    companion object {
        private const val MAX_PREVIEW_WIDTH = 1920
        private const val MAX_PREVIEW_HEIGHT = 1080

        /**
         * Maps display rotation to JPEG_ORIENTATION degrees for cameraIndex 0;
         * INVERSE_ORIENTATIONS is the table for other indices.
         */
        private val ORIENTATIONS = SparseIntArray().apply {
            append(Surface.ROTATION_0, 90)
            append(Surface.ROTATION_90, 0)
            append(Surface.ROTATION_180, 270)
            append(Surface.ROTATION_270, 180)
        }
        private val INVERSE_ORIENTATIONS = SparseIntArray().apply {
            append(Surface.ROTATION_0, 270)
            append(Surface.ROTATION_90, 180)
            append(Surface.ROTATION_180, 90)
            append(Surface.ROTATION_270, 0)
        }
    }
}
