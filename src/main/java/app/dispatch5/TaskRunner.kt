/*
 * Runs one small job picked by the integer kind, casting target and argument to the types that
 * branch expects, so a caller must pair each kind with exactly those types or run throws
 * ClassCastException. Jobs include binding camera preview with capture or analysis for two
 * fragments, creating surfaces for frame processors, answering Flutter method-channel results and
 * event sinks for a scanner, building a content-fetch URL from screen size and locale, recording
 * exception counters and keys, and placing story layers. Branches share no state with each other;
 * each touches only what its own target and argument reach. Any kind not listed, including
 * negative values, falls to the last branch.
 */
package app.dispatch5

import app.amani.helpers.AppPreferences
import app.amani.helpers.ViewHelpers
import app.animation.ButtonItem
import app.animation.ComponentItem
import app.animation.SafeFrame
import app.dispatch5.AdLayerSlot as PeltedorAdLayout
import app.animation.PeltedorView
import app.compose.runtime.StringFormatter
import app.content.ContentCallback
import app.content.ContentModule
import app.content.Encryptor
import app.content.ModuleLogger
import app.dispatch3.DispatchCallback
import app.effects.QueuedTask
import app.profile.pose.PoseAnimation
import app.profile.pose.PoseDirection
import app.scanner.BarcodeEventHandler
import app.scanner.OrientationEventHandler
import app.scanner.ScannerHandler
import app.scannerparams.StartParameters
import app.scannerutil.OrientationSerializer
import app.dispatch5.MessageBar as DispatchTask
import com.airbnb.lottie.LottieAnimationView
import com.meltenia.widget.AmaniTextView
import com.fentavio.peltedor.DaldeLiaType
import androidx.camera.view.PreviewView
import androidx.core.view.children
import app.dispatch5.DelegateWork as ConstraintTrackingWorker
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.impl.ImageOutputConfig
import androidx.camera.core.impl.ImageAnalysisConfig
import androidx.camera.core.impl.utils.Threads
import androidx.camera.core.processing.util.GLUtils
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.Consumer
import androidx.media3.common.Format
import androidx.work.ListenableWorker
import dev.steenbakker.mobile_scanner.AlreadyStarted
import dev.steenbakker.mobile_scanner.CameraError
import dev.steenbakker.mobile_scanner.NoCamera
import io.flutter.embedding.engine.systemchannels.PlatformChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import io.flutter.plugins.firebase.performance.FlutterFirebasePerformancePlugin
import io.flutter.plugins.webviewflutter.JavaScriptChannel
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.net.Uri
import android.util.DisplayMetrics
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import org.json.JSONException
import org.json.JSONObject

// Runs one of several small tasks, selected by [kind], on [target] with [argument].
class TaskRunner(val kind: Int, val target: Any?, val argument: Any?): Runnable {

    /**
     * Each call runs exactly one branch. Kind 26 can return early from inside its lock, and kind
     * 28 can return before its loop ends.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // get() blocks until the provider future completes. A failed future, a failed cast
                // or a failed bind all land in the catch below.
                val cameraProviderFuture = argument as Ia.p_2<*>
                val fragment = target as KycCameraFragment
                try {
                    fragment.cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider
                    val preview = Preview.Builder().build()
                    fragment.preview = preview
                    val previewView = fragment.previewView
                    Threads.checkMainThread()
                    preview.setSurfaceProvider(previewView.surfaceProvider)
                    fragment.cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
                    fragment.imageCapture = ImageCapture.Builder().build()
                    // g is called on the provider right before d binds the fragment with selector,
                    // preview and capture, the same order used in kind 22.
                    fragment.cameraProvider!!.unbindAll()
                    fragment.cameraProvider!!.bindToLifecycle(
                        fragment,
                        fragment.cameraSelector,
                        fragment.preview!!,
                        fragment.imageCapture!!
                    )
                } catch (exc: Exception) {
                    // On any failure the views are still set up, then a message built from the
                    // preferences' cameraNotFoundError text is shown, tinted with the primary
                    // button color.
                    fragment.setupViews()
                    try {
                        val errView = DispatchTask.make(
                            fragment.binding.rootLayout,
                            AppPreferences.getAppConfig(
                                fragment.requireContext()
                            ).cameraNotFoundError
                        )
                        // Color.parseColor throws IllegalArgumentException on a malformed color
                        // string. The inner catch swallows that and every other error, so the
                        // message view may not appear at all.
                        val colorStateListButton = ColorStateList.valueOf(
                            Color.parseColor(
                                AppPreferences.getAppConfig(
                                    fragment.hostContext
                                ).primaryButtonBackgroundColor
                            )
                        )
                        errView.tvMessage.backgroundTintList = colorStateListButton
                        errView.show()
                    } catch (ignored: Exception) {
                    }
                }
            }
            1 -> {
                val name = target as String
                FlutterFirebaseCorePlugin.j(argument as ca.h_2, name)
            }
            // The registry call receives the plugin and the same ca.h_2 used by kinds 1 and 3.
            2 -> FlutterFirebasePluginRegistry.b(target as Za.f, argument as ca.h_2)
            3 -> FlutterFirebasePerformancePlugin.f(
                target as FlutterFirebasePerformancePlugin,
                argument as ca.h_2
            )
            4 -> JavaScriptChannel.a(target as JavaScriptChannel, argument as String)
            // Appends the argument to list k_2 with no duplicate check.
            5 -> (target as j0.f).k_2.add(argument as j0.a_2)
            6 -> {
                val processor = target as j0.f
                val executor = processor.c
                val surfaceOutput = argument as j0.p_2
                // The surface comes from the output itself, built with the processor's executor
                // and a DispatchCallback of kind 2. It is passed to a.g and then stored in map h
                // under its output, so later lookups by output find it.
                val surface = surfaceOutput.getSurface(executor, DispatchCallback(2, processor, surfaceOutput))
                processor.a.g(surface)
                processor.h[surfaceOutput] = surface
            }
            7 -> {
                val processor = target as j0.f
                // Counter i goes up before any surface is made, so it counts the request even if a
                // later step throws.
                processor.i++
                val renderer = processor.a
                GLUtils.checkInitializedOrThrow(renderer.a, true)
                GLUtils.checkGlThreadOrThrow(renderer.c)
                // The new SurfaceTexture wraps renderer.m, and its buffers take the request's
                // size, for example 1280 by 720 for a 1280x720 request.
                val surfaceTexture = SurfaceTexture(renderer.m)
                val request = argument as a0.n0_2
                surfaceTexture.setDefaultBufferSize(request.resolution.getWidth(), request.resolution.getHeight())
                val surface = Surface(surfaceTexture)
                val releaseListener = j0.d(0, processor, request)
                val executor = processor.c
                // Both the release listener and the result callback run on processor.c. The
                // callback j0.e receives the request, texture and surface together.
                request.addRequestCancellationListener(executor, releaseListener)
                request.provideSurface(surface, executor, j0.e(processor, request, surfaceTexture, surface))
                // Frame-available events go to the processor on handler d.
                surfaceTexture.setOnFrameAvailableListener(processor, processor.d)
            }
            8 -> {
                // The consumer is read from the AtomicReference when this runs, not when the task
                // was built, and it receives a new a0.i_2 that wraps the output.
                val surfaceOutput = target as j0.p_2
                ((argument as AtomicReference<*>).get() as Consumer<SurfaceOutput.Event>).accept(SurfaceOutput.Event.of(SurfaceOutput.Event.EVENT_REQUEST_CLOSE, surfaceOutput))
            }
            9 -> {
                (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)
            }
            10 -> {
                val worker = target as ConstraintTrackingWorker
                val innerFuture = argument as Ia.p_2<*>
                // Flag c is checked while lock b is held, so it cannot change between the check
                // and completing d. When c is set, d gets j with a new W3.p_2; otherwise d gets l
                // with the inner future.
                synchronized(worker.b) {
                    if (worker.c) {
                        worker.d.set(ListenableWorker.Result.retry())
                    } else {
                        worker.d.setFuture(innerFuture)
                    }
                }
            }
            11 -> {
                val processor = target as k0.e
                processor.e++
                val request = argument as a0.n0_2
                // Flag e picks texture n when true and o when false. The same flag later decides
                // whether the texture is stored in i or in j.
                val isPrimary = request.isPrimary
                val renderer = processor.a
                GLUtils.checkInitializedOrThrow(renderer.a, true)
                GLUtils.checkGlThreadOrThrow(renderer.c)
                val textureName = if (isPrimary) renderer.n else renderer.o
                val surfaceTexture = SurfaceTexture(textureName)
                val size = request.resolution
                surfaceTexture.setDefaultBufferSize(
                    size.getWidth(),
                    size.getHeight()
                )
                val surface = Surface(surfaceTexture)
                val releaseListener = k0.d(processor, surfaceTexture, surface)
                // The surface is handed to the request on executor c. The listener k0.d gets the
                // texture and the surface.
                request.provideSurface(surface, processor.c, releaseListener)
                if (request.isPrimary) {
                    processor.i = surfaceTexture
                } else {
                    // Only a texture stored in j gets a frame listener here; a texture stored in i
                    // gets none.
                    processor.j = surfaceTexture
                    surfaceTexture.setOnFrameAvailableListener(processor, processor.d)
                }
            }
            12 -> {
                val processor = target as k0.e
                val executor = processor.c
                val surfaceOutput = argument as j0.p_2
                val surface = surfaceOutput.getSurface(executor, DispatchCallback(3, processor, surfaceOutput))
                processor.a.g(surface)
                processor.h[surfaceOutput] = surface
            }
            // When eventSink is null the safe call drops the event without error.
            13 -> {
                (target as BarcodeEventHandler).eventSink?.success(argument as Map<*, *>)
            }
            // The orientation is serialized before it is sent, so the sink receives the serialized
            // form rather than the enum.
            14 -> {
                (target as OrientationEventHandler).eventSink?.success(
                    OrientationSerializer.serialize(argument as PlatformChannel.DeviceOrientation)
                )
            }
            15 -> {
                val parameters = argument as StartParameters
                // The reply is a two-level map: size nests width and height, and every other value
                // sits at the top level. Renaming a key changes what the receiver gets.
                val resultData = mapOf(
                    "textureId" to parameters.textureId,
                    "size" to mapOf(
                        "width" to parameters.width,
                        "height" to parameters.height
                    ),
                    "naturalDeviceOrientation" to parameters.naturalDeviceOrientation,
                    "handlesCropAndRotation" to parameters.handlesCropAndRotation,
                    "sensorOrientation" to parameters.sensorOrientation,
                    "currentTorchState" to parameters.currentTorchState,
                    "numberOfCameras" to parameters.numberOfCameras,
                    "cameraDirection" to parameters.cameraDirection
                )
                (target as MethodChannel.Result).success(resultData)
            }
            16 -> {
                val handler = target as ScannerHandler
                // Only a pending result gets the error. Clearing it afterward means each pending
                // call is answered at most once, and a later error with nothing pending is
                // dropped.
                val result = handler.pendingResult
                if (result != null) {
                    result.error(
                        "MOBILE_SCANNER_BARCODE_ERROR",
                        argument as String, null
                    )
                }
                handler.pendingResult = null
            }
            17 -> {
                val e = target as Exception
                val result = argument as MethodChannel.Result
                // The first matching type picks the error code and message. Any other exception
                // gets the generic code.
                when (e) {
                    is AlreadyStarted -> result
                        .error("MOBILE_SCANNER_ALREADY_STARTED_ERROR", "The scanner was already started.", null)
                    is CameraError -> result
                        .error("MOBILE_SCANNER_CAMERA_ERROR", "An error occurred when opening the camera.", null)
                    is NoCamera -> result.error(
                        "MOBILE_SCANNER_NO_CAMERA_ERROR",
                        "No cameras available.", null
                    )
                    else -> result
                        .error("MOBILE_SCANNER_GENERIC_ERROR", "An unknown error occurred.", null)
                }
            }
            18 -> {
                val handler = target as ScannerHandler
                val result = handler.pendingResult
                if (result != null) {
                    // The list is sent unchanged under data, with name always set to barcode.
                    val data = argument as List<*>
                    val arguments = mapOf(
                        "name" to "barcode",
                        "data" to data
                    )
                    result.success(arguments)
                }
                handler.pendingResult = null
            }
            19 -> {
                // The debug line records delay, fetch flag and categories before any decision is
                // made, so skipped calls are logged too.
                val builder = StringBuilder("[ModuleContent] registerForContentUpdates, waitForDelay: [")
                val contentModule = target as ContentModule
                builder.append(contentModule.waitForDelay).append("], shouldFetchContents: [")
                    .append(contentModule.shouldFetchContents).append("], categories: [")
                val categories = argument as Array<String>
                val message = StringFormatter.appendAndBuild(builder, Arrays.toString(categories), "]")
                val logger = contentModule.logger
                ModuleLogger.debug(message)
                val waitForDelay = contentModule.waitForDelay
                // A positive waitForDelay uses up one call per run. With a value of 2, this call
                // and the next are skipped, leaving 0, and the third call fetches if
                // shouldFetchContents is true.
                if (waitForDelay > 0) {
                    contentModule.waitForDelay = waitForDelay - 1
                } else if (!contentModule.shouldFetchContents) {
                    logger.warn("[ModuleContent] registerForContentUpdates, shouldFetchContents is false, skipping")
                } else {
                    ModuleLogger.debug("[ModuleContent] fetchContentsInternal, shouldFetchContents: [" + contentModule.shouldFetchContents + "], categories: [" + Arrays.toString(categories) + "]")
                    val config = contentModule.config
                    // The display's metrics are in pixels with the density factor alongside.
                    val defaultDisplay = (config.context.getSystemService("window") as WindowManager).defaultDisplay
                    val metrics = DisplayMetrics()
                    defaultDisplay.getMetrics(metrics)
                    // The value 1 is Configuration.ORIENTATION_PORTRAIT.
                    val isPortrait = config.context.resources.configuration.orientation == 1
                    // Pixels are divided by density and rounded up. For example, 1080 px at
                    // density 2.625 gives 411.43, stored as 412.
                    val widthDp = Math.ceil((metrics.widthPixels / metrics.density).toDouble()).toInt()
                    val heightDp = Math.ceil((metrics.heightPixels / metrics.density).toDouble()).toInt()
                    // The portrait and landscape pairs are the same two numbers swapped. A 412 by
                    // 915 dp screen yields portrait 412x915 and landscape 915x412 whichever way
                    // the device is held.
                    val portraitWidth: Int = if (isPortrait) widthDp else heightDp
                    val portraitHeight: Int = if (isPortrait) heightDp else widthDp
                    val landScapeWidth: Int = if (isPortrait) heightDp else widthDp
                    val landScapeHeight: Int = if (isPortrait) widthDp else heightDp
                    // Only the lowercase language code is sent, without the region.
                    val language = Locale.getDefault().language.lowercase(Locale.getDefault())
                    val requester = contentModule.requester
                    val resolution = JSONObject()
                    // If building the JSON fails, the error is logged and the request still goes
                    // out with whatever resolution already holds.
                    try {
                        val landScapeInfo = JSONObject()
                        landScapeInfo.put("w", landScapeWidth)
                        landScapeInfo.put("h", landScapeHeight)
                        val portraitInfo = JSONObject()
                        portraitInfo.put("w", portraitWidth)
                        portraitInfo.put("h", portraitHeight)
                        resolution.put("l", landScapeInfo)
                        resolution.put("p", portraitInfo)
                    } catch (e: JSONException) {
                        requester.logger.error("Error while preparing fetch contents request", null)
                    }
                    // The URL appends method queue, the categories in list form such as [news,
                    // promo], the resolution JSON passed through Encryptor.encode, and the
                    // language code.
                    val contentApiUrl = requester.baseUrl().toString() + "&method=queue&category=" + Arrays.asList(*categories).toString() + "&resolution=" + Encryptor.encode(resolution.toString()) + "&la=" + language
                    val requestOptions = requester.requestOptions()
                    // The callback holds the module and the same metrics, so the response handling
                    // works from the measurements used for the request.
                    com.pelteno.insider.j_2().a(contentApiUrl, "/o/sdk/content", requestOptions, ContentCallback(contentModule, metrics, 0), contentModule.logger)
                }
            }
            20 -> {
                val sessionReference = target as l2.c
                val manager = sessionReference.d
                // This proceeds only when manager.p is nonzero and the reference's flag c is
                // false. Then manager.t must be non-null, or !! throws.
                if (manager.p != 0 && !sessionReference.c) {
                    val looper = manager.t!!
                    // The result of f is kept in b, and the reference is registered in manager.n.
                    sessionReference.b = manager.f(looper, sessionReference.a, argument as Format, false)
                    manager.n.add(sessionReference)
                }
            }
            21 -> {
                val fragment = argument as PoseScreen
                val animation = target as PoseAnimation
                StringFormatter.appendAndLog(StringBuilder("Current Animation Name is "), animation.name, "SelfiePostEstimation")
                // A null value counts as false. At the end the flag is reset to false, so the
                // guide plays once until something sets it true again.
                if (fragment.viewModel.shouldPlayGuide.value == true) {
                    Log.e("SelfiePostEstimation", "playAnimationGuide: ")
                    (fragment.binding.ivGuide as ImageView).visibility = View.VISIBLE
                    val direction = animation.name
                    // Directions are compared by enum name. A name outside the four keeps the
                    // previous drawables but still shows the guide views.
                    if (direction == PoseDirection.LEFT.name) {
                        Log.e("SelfiePostEstimation", "playAnimationGuide: LEFT")
                        (fragment.binding.guideAnimation as LottieAnimationView).setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), 2131230938))
                        (fragment.binding.ivGuide as ImageView).setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), 2131230819))
                    } else if (direction == PoseDirection.RIGHT.name) {
                        Log.e("SelfiePostEstimation", "playAnimationGuide: RIGHT")
                        (fragment.binding.guideAnimation as LottieAnimationView).setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), 2131230939))
                        (fragment.binding.ivGuide as ImageView).setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), 2131230820))
                    } else if (direction == PoseDirection.UP.name) {
                        Log.e("SelfiePostEstimation", "playAnimationGuide: UP ")
                        (fragment.binding.guideAnimation as LottieAnimationView).setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), 2131230940))
                        (fragment.binding.ivGuide as ImageView).setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), 2131230821))
                    } else if (direction == PoseDirection.DOWN.name) {
                        Log.e("SelfiePostEstimation", "playAnimationGuide: DOWN")
                        (fragment.binding.guideAnimation as LottieAnimationView).setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), 2131230937))
                        (fragment.binding.ivGuide as ImageView).setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), 2131230818))
                    }
                    (fragment.binding.guideAnimation as LottieAnimationView).playAnimation()
                    (fragment.binding.guideAnimation as LottieAnimationView).invalidate()
                    (fragment.binding.tvGuide as AmaniTextView).visibility = View.VISIBLE
                    (fragment.binding.guideAnimation as LottieAnimationView).visibility = View.VISIBLE
                    // The reset happens only after the guide views are made visible.
                    fragment.viewModel.shouldPlayGuide.value = false
                }
            }


            22 -> {
                val fragment = target as PoseScreen
                val cameraProviderFuture = argument as Ia.p_2<*>

                // get() blocks here, and this part runs outside the try below, so a failed future
                // propagates out of run.
                fragment.cameraProvider = cameraProviderFuture.get() as ProcessCameraProvider

                val preview = Preview.Builder().build()
                val previewView = fragment.binding.previewView as PreviewView
                Threads.checkMainThread()
                preview.setSurfaceProvider(previewView.surfaceProvider)

                val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
                val analysisBuilder = ImageAnalysis.Builder()
                // Resources.getSystem gives the whole display's metrics, not the fragment's
                // window.
                val currentScreenWidth = Resources.getSystem().displayMetrics.widthPixels
                val currentScreenHeight = Resources.getSystem().displayMetrics.heightPixels
                // The ratio is long side over short side, so it is always at least 1. For example,
                // 1080x2400 gives 2.22, which is closer to 1.78 and picks 1; 1536x2048 gives 1.333
                // and picks 0. A tie picks 0.
                val screenRatio = Math.max(currentScreenWidth, currentScreenHeight).toDouble() / Math.min(currentScreenWidth, currentScreenHeight)

                // 0 when the screen is closer to 4:3, 1 when it is closer to 16:9
                val screenAspectRatio = if (Math.abs(screenRatio - 1.3333333333333333) <= Math.abs(screenRatio - 1.7777777777777777)) 0 else 1
                val targetAspectRatio = if (screenAspectRatio == -1) 0 else screenAspectRatio

                val options = analysisBuilder.mutableConfig
                // The chosen ratio index is written under key v2 next to two fixed options, and
                // b() then builds the analysis use case from them.
                options.insertOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO, targetAspectRatio)
                options.insertOption(ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY, 0)
                options.insertOption(ImageAnalysisConfig.OPTION_IMAGE_QUEUE_DEPTH, 1)
                val imageAnalysis = analysisBuilder.build()
                // Frames are analyzed on the fragment's cameraExecutor through SelfieCallbacks
                // bound to this fragment.
                imageAnalysis.setAnalyzer(fragment.cameraExecutor, PoseFrames(fragment))

                // Only the binding step is guarded. A failure is logged and is not retried.
                try {
                    fragment.cameraProvider.unbindAll()
                    fragment.cameraProvider.bindToLifecycle(fragment, cameraSelector, preview, imageAnalysis)
                } catch (exc: Exception) {
                    Log.e("SelfiePostEstimation", "Use case binding failed", exc)
                }
            }
            23 -> {
                // The entry is found in map d by the request's uri m, and c(true) is called on it.
                val tracker = (target as m2.p_2).c_2
                val uri = (argument as m2.i_2).m
                ((tracker.a as m2.j_2).b.d.get(uri) as n2.b_2).c(true)
            }
            24 -> {
                (target as mb.m_2).c(argument as String, false)
            }
            25 -> {
                val core = target as mb.r_2
                val counter = core.c
                // Two counters are written as decimal strings under the on-demand keys, so the
                // values are taken when this runs, before the throwable is handed on.
                core.h.i(
                    "com.crashlytics.on-demand.recorded-exceptions",
                    (counter.b as AtomicInteger).get().toString()
                )
                core.h.i(
                    "com.crashlytics.on-demand.dropped-exceptions",
                    (counter.c_2 as AtomicInteger).get().toString()
                )
                val controller = core.h
                val thread = Thread.currentThread()
                val settingsProvider = controller.o
                // Without a settings provider, only a warning is logged and the throwable goes no
                // further.
                if (settingsProvider == null) {
                    Log.w("FirebaseCrashlytics", "settingsProvider not set", null)
                } else {
                    // The controller receives the provider, the current thread, the throwable and
                    // true.
                    controller.g(
                        settingsProvider,
                        thread,
                        argument as Throwable, true
                    )
                }
            }
            26 -> {
                val core = target as mb.r_2
                val string = argument as String
                val metadata = core.h.d_2
                // The value passed through ob.e.a with 1024 is what gets compared and stored.
                val trimmedString = ob.e.a(1024, string)
                // Comparing and setting under the reference's lock keeps two runs from both seeing
                // the old value.
                synchronized(metadata.h as AtomicMarkableReference<*>) {
                    val current = (metadata.h as AtomicMarkableReference<*>).reference as String?
                    val unchanged = if (trimmedString == null) {
                        current == null
                    } else {
                        trimmedString == current
                    }
                    // An unchanged value returns from run without queuing. Two nulls count as
                    // equal, so a null repeated after null also stops here.
                    if (unchanged) {
                        return
                    }
                    (metadata.h as AtomicMarkableReference<String?>).set(trimmedString, true)
                }
                (metadata.d_2 as nb.d).b.a(QueuedTask(metadata, 10))
            }
            // The task is queued outside the lock, only after a changed value was stored with mark
            // true.
            27 -> {
                val playlistBundle = target as n2.b_2
                // Flag i is cleared first, so d already sees it false when it loads the uri.
                playlistBundle.i = false
                playlistBundle.d(argument as Uri)
            }
            28 -> {
                val peltedorView = target as PeltedorView
                val componentItem = argument as ComponentItem
                // Only a component with no parent is attached and sized. One already attached goes
                // straight to the ad step.
                if (componentItem.parent == null) {
                    ViewHelpers.attach(componentItem, peltedorView)
                    var layerWidth: Float = peltedorView.measuredWidth.toFloat()
                    var layerHeight: Float = peltedorView.measuredHeight.toFloat()
                    // Fit the layer area into a 9:16 frame
                    if (peltedorView.measuredHeight.toFloat() / peltedorView.measuredWidth >= 1.7777778f) {
                        layerHeight = peltedorView.measuredWidth * 1.7777778f
                    } else {
                        layerWidth = peltedorView.measuredHeight / 1.7777778f
                    }
                    // The first pair holds the fitted size and the second a zero offset.
                    val safeFrame = SafeFrame(
                        Pair(layerWidth, layerHeight),
                        Pair(0.0f, 0.0f)
                    )
                    componentItem.safeFrame = safeFrame
                    // The component is resumed only when the view is not paused and has a current
                    // item. Otherwise it is attached without being resumed.
                    if (!peltedorView.isPaused && peltedorView.currentItem != null) {
                        componentItem.resume()
                    }
                }
                // For ad groups, the first ButtonItem child becomes the cta layer of every
                // PeltedorAdLayout child. With no button, run returns and no layers are set.
                if (peltedorView.daldeLia?.type == DaldeLiaType.Ad) {
                    val button = peltedorView.children.firstOrNull { it is ButtonItem } ?: return
                    val layers = mapOf("cta" to button)
                    for (child in peltedorView.children) {
                        if (child is PeltedorAdLayout) {
                            child.adView?.setLayers(layers)
                        }
                    }
                }
            }
            else -> {
                // This default branch handles every kind not listed above, calling i on c_2 with b
                // and the list.
                val metadata = target as sb.c
                (metadata.c_2 as ob.h_2).i(metadata.b as String, argument as List<Any?>)
            }
        }
    }
}
