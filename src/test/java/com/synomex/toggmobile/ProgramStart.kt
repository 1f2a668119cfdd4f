/*
 * The start: launches MainActivity under Robolectric (its host here), optionally with a VIEW link
 * (-Dstart.link=URI), writes a PNG of the window to target/start.png, then plays the Flutter side
 * from a calls file (-Dstart.calls=FILE): one call a line, "channel method [JSON arguments]", or
 * "intent URI" for a new VIEW intent, or "frame VIEWID [TEXT]" to hand the camera of scanner view
 * VIEWID a preview frame showing a QR code of TEXT (or nothing). The device has a back camera and
 * an AndroidKeyStore, an emoji font (EmojiFont), and a WebView package of version -Dstart.webview=VERSION (124.0.6367.82;
 * empty: none). It prints each reply and each call the app sends to the Flutter side. With
 * -Dstart.car=true it also starts the car session through the car app service (the car host is
 * androidx.car.app's testing host) and prints each template the car is shown; then "tap TITLE|INDEX"
 * taps an action or list item of the car's front template, "type TEXT" submits TEXT in its search,
 * and "answer METHOD JSON" is the Flutter side's answer to the app's next METHOD call. Without the
 * car, "tap ID|CLASS|CLASS#N|TEXT" is a finger's tap (down and up at once) at the centre of the running
 * activity's (or its shown dialog's) view of that id name, the first (Nth) clickable view in the first
 * shown view of that simple class name, or the view of that text: whatever is on top there takes it
 * (a disabled button does nothing, a CheckBox toggles), "type TEXT" types into its focused (else first) text field, and
 * "touch X Y [X2 Y2 [MS [WAIT]]]" touches its window at X Y (px): a tap, or a swipe to X2 Y2, held
 * MS ms before the finger lifts, then WAIT ms pass (500: a next tap is no double tap); "wait MS"
 * lets the app work (background loads too) for MS ms; "swipe ID" draws a finger across that view,
 * "focus ID" gives that view the focus, "png FILE" writes a PNG of its (or its shown dialog's) window,
 * "clock MS" moves the device clock on by MS ms (timers run), "until MS TEXT" lets the app work (up
 * to 10 s, the clock moving on by at most MS ms) until a call it sent the Flutter side holds TEXT,
 * "frames still|moving": drawn frames move
 * the clock only by "clock" lines (and a "tap", whose click follows the next frame), or (as at
 * first) on their own. With
 * -Dstart.widget=home|vehicle it first (before the app starts) saves the JSON object of
 * -Dstart.widget.data=FILE into the home_widget preferences (as the Flutter side does), has the
 * widget host update that widget through its receiver (-Dstart.widget.size=WxH dp, 300x200), writes
 * a PNG of it to target/widget.png and prints where each tap target leads, with the texts it shows
 * (WidgetTexts). -Dstart.widget.tap=TEXT launches MainActivity with what a tap on the widget's text
 * TEXT starts; the line "widget-tap TEXT" taps it while the app runs (a launch of MainActivity
 * reaches it as a new intent; a TEXT the widget does not show prints so, and nothing is tapped).
 * Run it as the README says; the test run leaves it out (no *Test name).
 * The KYC server replacement runs on 127.0.0.1 for the whole start: "$KYC_SERVER" in a line is its
 * base URL, "kyc-server user EMAIL PASSWORD COMPANY", "kyc-server config COMPANY JSON", "kyc-server
 * list ROUTE JSON" (an address list) and "kyc-server form ID DOCUMENT" (a company form) fill it;
 * "kyc-server uploads" prints the document uploads it kept (part sizes). "pick FILE" answers the
 * running screen's file pick (a GET_CONTENT request) with FILE.
 * "kyc-server review CUSTOMER STEP STATUS" gives a customer's step that review status, "kyc-server
 * template TYPE XML" a document type its template (templates.example points at the server). The
 * device also has a back and a front Camera2 camera (CameraStills; the camera permission is
 * granted): "camera-texture ID" has the display make the running screen's TextureView ID ready, and
 * a still it takes is a grey page (else the last frame); "frame FILE" shows the cameras the picture
 * FILE (CameraX's analysis and preview); "frame-asked ID FILE" the picture FILE whose "{}" is the
 * text the running screen's view ID shows (the pose a screen asks for).
 * The device has an accelerometer and a magnetometer: "device-upright" has them report the phone
 * held upright (20 readings each). It has an NFC adapter, switched on: "nfc-chip NUMBER BIRTH
 * EXPIRY" holds an e-passport chip (NfcChips) with that document number and dates (yyMMdd) to the
 * phone, whose tag goes to the running screen if it listens for tags (foreground dispatch); "text
 * ID" prints what the running screen's view ID shows.
 * A screen that the app starts for a result is run as the system would (connectivity broadcast
 * given), on top of the running screen that started it (a screen of a kind already running is a new
 * flow and takes its place), its result handed back to the screen under it (else the activity)
 * when it finishes (it pauses, stops and is destroyed); the screen under it pauses and stops as it
 * starts, and starts and resumes again as it finishes. "back" presses back on it (else on a shown
 * dialog; the shown dialog of these lines is the last shown that still shows). Each request the
 * KYC server gets prints as "kyc-server got: ..." (its first 160 characters); a permission request
 * or a plain start without a component (a document viewer) as "started: ACTION DATA".
 * The story API replacement runs beside it (StoryApi.baseUrl points the story endpoints at it):
 * "story-server groups TOKEN JSON-ARRAY", "story-server theme TOKEN JSON-OBJECT" (the groups' style)
 * and "story-server products TOKEN JSON-ARRAY" fill it.
 * "ble-device ADDRESS NAME SERVICE-UUID [CHARACTERISTIC-UUID HEX]" puts a BLE peripheral stand-in in
 * range (its service holding that readable characteristic and value); "ble-pair ADDRESS NAME" pairs
 * that device with the adapter (the user granting BLUETOOTH_CONNECT); "ble-adapter on|off"
 * switches the Bluetooth adapter (with the system's state broadcast). An event the app sends on an
 * event channel prints as "channel event VALUE". "$RESPONSE_ID" in a line is the responseId of the
 * last call the app sent with one (the host's answer to a cart or wishlist change).
 * The SDKs' servers run beside them: the monitoring agent's collector ("$COLLECTOR"), the push
 * SDK's server (the SDK preferences point at it; "push-server PATH JSON" sets its answer for PATH)
 * and the analytics SDK's ("$ANALYTICS_SERVER"; "analytics-server rc JSON" sets its remote config);
 * the device has the Play Store's review service and WorkManager, online. What they get, and the
 * push SDK's log, print as they come ("collector got: ..."). "push-tap EXTRAS-JSON" taps the push
 * SDK's notification: the app's screen on top pauses and stops (those under it are stopped), the
 * SDK's activity opens with the push's extras (a JSON value that is not a number as its text), then
 * that screen comes back; an in-app web view it opens (an internal link) runs as a screen on top.
 */
package com.synomex.toggmobile

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.nfc.NfcAdapter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import app.widget.HomeWidgetReceiver
import app.widget.VehicleWidgetReceiver
import androidx.car.app.OnDoneCallback
import androidx.car.app.ScreenManager
import androidx.car.app.model.Action
import androidx.car.app.model.CarText
import androidx.car.app.model.Row
import androidx.car.app.model.SearchTemplate
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.MessageInfo
import androidx.car.app.navigation.model.MapTemplate
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.navigation.model.RoutePreviewNavigationTemplate
import androidx.car.app.navigation.model.RoutingInfo
import androidx.car.app.testing.SessionController
import androidx.car.app.testing.TestAppManager
import androidx.car.app.testing.TestCarContext
import androidx.lifecycle.Lifecycle
import com.synomex.toggmobile.auto.HereMobileNavigationService
import device.ble.BlePeripheral
import device.emoji.EmojiFont
import device.keystore.AndroidKeyStoreProvider
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodChannel
import java.util.UUID
import java.io.File
import java.io.FileOutputStream
import org.json.JSONObject
import kycserver.KycServer
import agentserver.Collector
import analyticsserver.AnalyticsServer
import android.content.ComponentName
import com.pelteno.insider.InsiderActivity
import com.pelteno.insider.InsiderInappActivity
import inappreview.ReviewClient
import insiderserver.PushServer
import org.robolectric.shadows.ShadowLog
import vending.InAppReviewStoreService
import storyserver.StoryServer
import networkmanager.network.NetworkManagerClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import scanner.CameraPreview

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CameraStills.Device::class, CameraStills.Session::class, CameraStills.Reader::class, CameraStills.YuvToBitmap::class, CameraStills.Display::class, CameraStills.Copy::class, NfcChips.ChipIsoDep::class, TextureViews::class, WidgetTexts::class])
class ProgramStart {
    private val codec = JSONMethodCodec.INSTANCE

    @Test
    fun start() {
        AndroidKeyStoreProvider.install()
        EmojiFont.install()
        CameraFrames.addBackCamera()
        CameraStills.addCameras()
        CameraStills.addSensors()
        startWorkManager(RuntimeEnvironment.getApplication())
        connectNetwork(RuntimeEnvironment.getApplication())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true)
        org.robolectric.shadows.ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true)
        // the device's WebView package, its version from start.webview (empty: none)
        System.getProperty("start.webview", "124.0.6367.82").takeIf { it.isNotEmpty() }?.let { v ->
            org.robolectric.shadows.ShadowWebView.setCurrentWebViewPackage(android.content.pm.PackageInfo().apply { packageName = "com.google.android.webview"; versionName = v }) }
        // The home screen's widget is there before the app starts; a tap on it may start the app.
        val widget = System.getProperty("start.widget")?.takeIf { it.isNotEmpty() }?.let { showWidget(it) }
        val link = System.getProperty("start.link")
        val intent = System.getProperty("start.widget.tap")?.takeIf { it.isNotEmpty() }?.let { widgetTap(widget!!.first, it) }
            ?: Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        if (!link.isNullOrEmpty()) intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(link)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        val engine = FlutterEngineCache.getInstance().get("defaultEngine")!!
        var responseId = ""
        val sent = mutableListOf<String>()
        engine.dartExecutor.setFlutterSideFallback { channel, message ->
            val call = runCatching { codec.decodeMethodCall(message) }.getOrNull()
            (call?.arguments as? Map<*, *>)?.get("responseId")?.let { responseId = it.toString() }
            if (call != null) println("app -> flutter: $channel ${call.method} ${codec.encodeValue(call.arguments)}".also { sent += it })
            else println("app -> flutter: $channel event ${runCatching { codec.encodeValue(codec.decodeEnvelope(message)) }.getOrElse { it.toString() }}")
        }
        println("started ${activity.javaClass.name}; pending link: ${activity.pendingLink}")
        writePng(activity.window.decorView, File("target/start.png"))
        val car = if (System.getProperty("start.car") == "true") startCar() else null

        val kycServer = KycServer()
        val kycUrl = kycServer.start()
        NetworkManagerClient.masterListUrl = kycServer.masterListUrl()
        NetworkManagerClient.templatesUrl = kycServer.templatesUrl()
        val storyServer = StoryServer()
        app.request.StoryApi.baseUrl = storyServer.start()
        val collector = Collector()
        val collectorUrl = collector.start()
        val pushServer = PushServer()
        val pushUrl = pushServer.start()
        RuntimeEnvironment.getApplication().getSharedPreferences("insider", Context.MODE_PRIVATE).edit()
            .putString("insider_session_stop", "$pushUrl/stop").putString("insider_geofence", "$pushUrl/geofence").commit()
        val analyticsServer = AnalyticsServer()
        val analyticsUrl = analyticsServer.start()
        val reviewStore = Robolectric.setupService(InAppReviewStoreService::class.java)
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(ReviewClient.SERVICE_INTENT,
            ComponentName("com.android.vending", "InAppReviewService"), reviewStore.onBind(null))
        val seen = mutableMapOf<String, Int>()
        val sdkSides = { mapOf("collector got" to collector.beacons, "push-server got" to pushServer.requests, "analytics-server got" to analyticsServer.requests,
            "review store got" to reviewStore.requests, "push SDK" to ShadowLog.getLogsForTag("Insider").map { it.msg }) }
        RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        var screen: Activity? = null
        var kycSeen = 0
        val calls = System.getProperty("start.calls")
        if (!calls.isNullOrEmpty()) {
            for (line in File(calls).readLines().asSequence().map { it.trim().replace("\$KYC_SERVER", kycUrl).replace("\$RESPONSE_ID", responseId).replace("\$COLLECTOR", collectorUrl).replace("\$ANALYTICS_SERVER", analyticsUrl) }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
                val parts = line.split(Regex("\\s+"), limit = 3)
                if (parts[0] == "frame" && parts[1].toIntOrNull() == null) {
                    println("> $line")
                    CameraStills.frame(android.graphics.BitmapFactory.decodeFile(parts[1]))
                } else if (parts[0] == "frame-asked") {
                    val target = screen ?: activity
                    val file = parts[2].replace("{}", target.findViewById<TextView>(target.resources.getIdentifier(parts[1], "id", target.packageName)).text.toString())
                    println("> frame $file")
                    CameraStills.frame(android.graphics.BitmapFactory.decodeFile(file))
                } else if (parts[0] == "device-upright") {
                    println("> $line")
                    CameraStills.holdUpright()
                } else if (parts[0] == "nfc-chip") {
                    println("> $line")
                    val (number, birth, expiry) = line.split(Regex("\\s+")).drop(1)
                    NfcChips.chip = NfcChips.passport(number, birth, expiry, 48, 64)
                    if (shadowOf(NfcAdapter.getDefaultAdapter(activity)).enabledActivity === screen) screens.last().newIntent(NfcChips.tagIntent())
                    else println("no screen takes the tag")
                } else if (parts[0] == "text") {
                    val target = screen ?: activity
                    println("text ${parts[1]}: \"${target.findViewById<TextView>(target.resources.getIdentifier(parts[1], "id", target.packageName)).text}\"")
                } else if (parts[0] == "frame") {
                    println("> $line")
                    val view = engine.platformViewsController.getPlatformViewById(parts[1].toInt())
                    CameraFrames.show(view as CameraPreview, parts.getOrNull(2))
                } else if (parts[0] == "camera-texture") {
                    println("> $line")
                    val target = screen ?: activity
                    CameraStills.showTexture(target.findViewById(target.resources.getIdentifier(parts[1], "id", target.packageName)))
                } else if (parts[0] == "kyc-server") {
                    val rest = parts.getOrElse(2) { "" }.split(Regex("\\s+"), limit = 3)
                    if (parts[1] == "user") kycServer.addUser(rest[0], rest[1], rest[2].toInt())
                    else if (parts[1] == "list") kycServer.putList(rest[0], parts[2].substringAfter(' '))
                    else if (parts[1] == "form") kycServer.putForm(rest[0].toInt(), parts[2].substringAfter(' '))
                    else if (parts[1] == "uploads") kycServer.uploads.forEach { u -> println("kyc-server upload: ${u.mapValues { it.value.length }}") }
                    else if (parts[1] == "review") kycServer.review(rest[0].toInt(), rest[1].toInt(), rest[2])
                    else if (parts[1] == "template") kycServer.putTemplate(rest[0], parts[2].substringAfter(' '))
                    else kycServer.putConfig(rest[0].toInt(), parts[2].substringAfter(' '))
                } else if (parts[0] == "story-server") {
                    val rest = parts[2].split(Regex("\\s+"), limit = 2)
                    if (parts[1] == "groups") storyServer.putGroups(rest[0], rest[1])
                    else if (parts[1] == "theme") storyServer.putTheme(rest[0], rest[1]) else storyServer.putProducts(rest[0], rest[1])
                } else if (parts[0] == "ble-device") {
                    val rest = parts[2].split(Regex("\\s+"))
                    val service = BluetoothGattService(UUID.fromString(rest[1]), BluetoothGattService.SERVICE_TYPE_PRIMARY)
                    if (rest.size > 3) service.addCharacteristic(BluetoothGattCharacteristic(UUID.fromString(rest[2]), BluetoothGattCharacteristic.PROPERTY_READ,
                        BluetoothGattCharacteristic.PERMISSION_READ).apply { value = rest[3].chunked(2).map { it.toInt(16).toByte() }.toByteArray() })
                    BlePeripheral.inRange += BlePeripheral(parts[1], rest[0], -60, 0x004c, byteArrayOf(), 185, service)
                } else if (parts[0] == "ble-pair") {
                    // the user pairs the device in the system's settings and grants the app nearby devices
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT)
                    val adapter = bluetoothAdapter()
                    val device = adapter.getRemoteDevice(parts[1]).also { shadowOf(it).setName(parts[2]) }
                    shadowOf(adapter).setBondedDevices(adapter.bondedDevices + device)
                } else if (parts[0] == "ble-adapter") {
                    shadowOf(bluetoothAdapter()).setEnabled(parts[1] == "on")
                    RuntimeEnvironment.getApplication().sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                        .putExtra(BluetoothAdapter.EXTRA_STATE, if (parts[1] == "on") BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF))
                } else if (parts[0] == "push-server") {
                    pushServer.answers[parts[1]] = parts[2]
                } else if (parts[0] == "analytics-server") {
                    analyticsServer.remoteConfig = parts[2]
                } else if (parts[0] == "push-tap") {
                    println("> $line")
                    pushTap(controller, line.substringAfter(' '))
                } else if (parts[0] == "answer") {
                    carAnswers[parts[1]] = parts.getOrNull(2)?.let { codec.decodeValue(it) }
                } else if (parts[0] == "tap" || parts[0] == "type" || parts[0] == "touch") {
                    println("> $line")
                    if (car != null) carInput(car, parts[0], line.substringAfter(' ').trim())
                    else viewInput(screen ?: activity, parts[0], line.substringAfter(' ').trim())
                } else if (parts[0] == "pick") {
                    // the system's file picker hands the running screen's pending request the file
                    println("> $line")
                    val target = screen ?: activity
                    val request = systemRequests.last { it.action == Intent.ACTION_GET_CONTENT }.also { systemRequests.remove(it) }
                    shadowOf(target).receiveResult(request, Activity.RESULT_OK,
                        Intent().setData(Uri.fromFile(File(parts[1]).absoluteFile)))
                } else if (parts[0] == "swipe") {
                    println("> $line")
                    swipe(screen ?: activity, parts[1])
                } else if (parts[0] == "focus") {
                    println("> $line")
                    (screen ?: activity).let { a -> a.findViewById<View>(a.resources.getIdentifier(parts[1], "id", a.packageName)).requestFocus() }
                } else if (parts[0] == "wait") {
                    val until = System.currentTimeMillis() + parts[1].toLong()
                    while (System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
                } else if (parts[0] == "until") {
                    val until = System.currentTimeMillis() + 10_000
                    val clockUntil = android.os.SystemClock.uptimeMillis() + parts[1].toLong()
                    while (sent.none { parts[2] in it } && System.currentTimeMillis() < until) {
                        if (android.os.SystemClock.uptimeMillis() < clockUntil) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16)) else shadowOf(Looper.getMainLooper()).idle()
                        Thread.sleep(10)
                    }
                    check(sent.any { parts[2] in it }) { "not sent: $line" }
                } else if (parts[0] == "frames") {
                    org.robolectric.shadows.ShadowChoreographer.setPaused(parts[1] == "still")
                    // a frame asked for while they were still comes now, as the next vsync would on a device
                    if (parts[1] == "moving") nextFrame()
                } else if (parts[0] == "clock") {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(parts[1].toLong()))
                } else if (parts[0] == "png") {
                    val shown = shownDialog()?.window ?: (screen ?: activity).window
                    writePng(shown.decorView, File(parts[1]))
                } else if (parts[0] == "back") {
                    println("> back")
                    screen?.onBackPressed() ?: shownDialog()?.onBackPressed()
                } else if (parts[0] == "widget-tap") {
                    println("> $line")
                    // singleTop: a launch of the running MainActivity reaches it as a new intent
                    val tap = widgetTap(widget!!.first, line.substringAfter(' ').trim())
                    if (tap?.component?.className == MainActivity::class.java.name) controller.newIntent(tap)
                } else if (parts[0] == "intent") {
                    println("> intent VIEW ${parts[1]}")
                    controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(parts[1])))
                } else {
                    val args = parts.getOrNull(2)?.let { codec.decodeValue(it) }
                    println("> $line")
                    MethodChannel(engine.dartExecutor.flutterSideMessenger, parts[0])
                        .invokeMethod(parts[1], args, printer())
                }
                shadowOf(Looper.getMainLooper()).idle()
                car?.let { printCarTemplates(it) }
                screen = runStartedScreen(controller)
                while (kycSeen < kycServer.requests.size) println("kyc-server got: ${kycServer.requests[kycSeen++].take(160)}")
                for ((name, got) in sdkSides()) got.drop(seen.put(name, got.size) ?: 0).forEach { println("$name: ${it.take(160)}") }
            }
        }
        kycServer.stop()
        storyServer.stop()
        collector.stop()
        pushServer.stop()
        analyticsServer.stop()
        widget?.second?.stop()
        (screens.lastOrNull() ?: controller).pause().stop()
        controller.destroy()
    }

    private val systemRequests = mutableListOf<Intent>()
    private var carTemplatesShown = 0
    private val carAnswers = mutableMapOf<String, Any?>()
    private val done = object : OnDoneCallback {}

    /** A tap on the push SDK's notification, as the system delivers it while the app is in the background. */
    private fun pushTap(app: org.robolectric.android.controller.ActivityController<MainActivity>, extras: String) {
        // the app leaves: its screen on top pauses and stops (the ones under it stopped as it covered them)
        val top = (screens.lastOrNull() ?: app).pause().stop()
        val json = JSONObject(extras)
        val tap = Intent(RuntimeEnvironment.getApplication(), InsiderActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        json.keys().forEach { key -> json.get(key).let { if (it is Int) tap.putExtra(key, it) else tap.putExtra(key, it.toString()) } }
        // the SDK's activity handles the push in its onCreate and finishes there, opening the app
        val push = Robolectric.buildActivity(InsiderActivity::class.java, tap).create()
        val started = generateSequence { shadowOf(push.get()).nextStartedActivity }.toList().asReversed()
        started.forEach { println("started: ${it.action} ${it.data ?: it.component?.className}") }
        shadowOf(push.get()).clearNextStartedActivities()
        push.destroy()
        top.restart().resume()
        // an internal link's in-app web view opens over the app, a screen that "tap" and "back" reach
        started.filter { it.component?.className == InsiderInappActivity::class.java.name }.forEach { intent ->
            val page = startOver(app) { Robolectric.buildActivity(InsiderInappActivity::class.java, intent).setup() }.get()
            val views = page.window.decorView.all().filter { it.isShown }
            val close = views.filterIsInstance<TextView>().first { it.hasOnClickListeners() }
            println("screen started: InsiderInappActivity: page ${shadowOf(views.filterIsInstance<WebView>().first()).lastLoadedUrl}, " +
                "close button ${page.resources.getResourceEntryName(close.id)} \"${close.text.map { "\\u%04X".format(it.code) }.joinToString("")}\"")
        }
    }

    /** Binds the car app service's session, its first screen in front, as the car host does. */
    private fun startCar(): TestCarContext {
        val service = Robolectric.setupService(HereMobileNavigationService::class.java)
        val carContext = TestCarContext.createCarContext(RuntimeEnvironment.getApplication())
        val session = service.onCreateSession()
        SessionController(session, carContext, Intent()).moveToState(Lifecycle.State.RESUMED)
        carContext.lifecycleOwner.registry.currentState = Lifecycle.State.RESUMED
        println("car: ${session.javaClass.simpleName} on channel ${HereMobileNavigationService.CHANNEL}")
        // The Flutter side answers the app's calls from "answer" lines (none: not implemented).
        val engine = FlutterEngineCache.getInstance().get("defaultEngine")!!
        MethodChannel(engine.dartExecutor.flutterSideMessenger, HereMobileNavigationService.CHANNEL).setMethodCallHandler { call, result ->
            println("app -> flutter: ${HereMobileNavigationService.CHANNEL} ${call.method} ${codec.encodeValue(call.arguments)}")
            if (call.method in carAnswers) result.success(carAnswers.remove(call.method)) else result.notImplemented()
        }
        // The host fetches the first screen's template.
        carContext.getCarService(androidx.car.app.AppManager::class.java).invalidate()
        printCarTemplates(carContext)
        return carContext
    }

    private fun printCarTemplates(carContext: TestCarContext) {
        val shown = carContext.getCarService(TestAppManager::class.java).templatesReturned
        for (shot in shown.drop(carTemplatesShown)) {
            println("car shows ${shot.first.javaClass.simpleName}: ${describe(shot.second, carContext)}")
        }
        carTemplatesShown = shown.size
    }

    /** A tap or typed text on the front screen's last template, delivered as the car host does. */
    private fun carInput(carContext: TestCarContext, kind: String, what: String) {
        val front = carContext.getCarService(ScreenManager::class.java).top
        val template = carContext.getCarService(TestAppManager::class.java).templatesReturned.last { it.first == front }.second
        if (kind == "type") return (template as SearchTemplate).searchCallbackDelegate!!.sendSearchSubmitted(what, done)
        val taps = taps(template, carContext)
        (taps.firstOrNull { it.first == what } ?: taps[what.toInt()]).second()
    }

    /**
     * Without a car: a finger's tap at the centre of the running activity's shown view with that id
     * name (else of that class, else of that text), through its window: the view on top there takes
     * it as its enabled state and listeners decide; or TEXT typed into its focused (else first) text field.
     */
    private fun viewInput(activity: Activity, kind: String, what: String) {
        val window = (shownDialog()?.window ?: activity.window)
        if (kind == "touch") return touch(window.decorView, what.split(" ").map { it.toFloat() })
        val views = window.decorView.all().filter { it.isShown }
        if (kind == "type") return views.filterIsInstance<EditText>().let { f -> f.firstOrNull { it.hasFocus() } ?: f.first() }.setText(what)
        val id = activity.resources.getIdentifier(what, "id", activity.packageName)
        val nth = Regex("(\\w+)#(\\d+)").matchEntire(what)?.groupValues
        val view = views.firstOrNull { id != 0 && it.id == id } ?: views.firstOrNull { it.javaClass.simpleName == (nth?.get(1) ?: what) }?.all()?.filter { it.isShown && it.hasOnClickListeners() }?.getOrNull((nth?.get(2)?.toInt() ?: 1) - 1)
            ?: views.first { it is TextView && it.text.toString() == what }
        window.decorView.finger(view)
        // the click waits behind the frame the touch asked for: while frames are still, that frame comes now
        if (org.robolectric.shadows.ShadowChoreographer.isPaused()) nextFrame()
    }

    /** The device's Bluetooth adapter. */
    private fun bluetoothAdapter() = RuntimeEnvironment.getApplication().getSystemService(BluetoothManager::class.java).adapter

    /** The dialog shown last that still shows, if any. */
    private fun shownDialog() = org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** Runs a pending frame, moving the clock to its vsync. */
    private fun nextFrame() {
        val pending = org.robolectric.shadows.ShadowChoreographer.getNextVsyncTimeNanos() - android.os.SystemClock.uptimeNanos()
        if (pending > 0) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofNanos(pending))
    }

    /** A finger drawn across the middle of the shown view with that id name, through the window. */
    private fun swipe(activity: Activity, what: String) {
        val id = activity.resources.getIdentifier(what, "id", activity.packageName)
        val view = activity.window.decorView.all().first { it.isShown && it.id == id }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val y = at[1] + view.height / 2f
        listOf(MotionEvent.ACTION_DOWN to 0.25f, MotionEvent.ACTION_MOVE to 0.5f, MotionEvent.ACTION_UP to 0.75f).forEach { (action, x) ->
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width * x, y, 0))
        }
    }

    /** A finger down at the first point, moved in steps to the second (if any), lifted after the hold. */
    private fun touch(root: View, p: List<Float>) {
        val start = android.os.SystemClock.uptimeMillis()
        val to = if (p.size >= 4) p.subList(2, 4) else p.subList(0, 2)
        val send = { action: Int, x: Float, y: Float -> root.dispatchTouchEvent(android.view.MotionEvent.obtain(start, android.os.SystemClock.uptimeMillis(), action, x, y, 0)) }
        send(android.view.MotionEvent.ACTION_DOWN, p[0], p[1])
        for (i in 1..5) if (p.size >= 4) send(android.view.MotionEvent.ACTION_MOVE, p[0] + (to[0] - p[0]) * i / 5, p[1] + (to[1] - p[1]) * i / 5)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(p.getOrNull(4)?.toLong() ?: 0L))
        send(android.view.MotionEvent.ACTION_UP, to[0], to[1])
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(p.getOrNull(5)?.toLong() ?: 500L))
    }

    /** What the driver can tap on a template: its actions (Back goes to the host), then its list's items. */
    private fun taps(t: Template, carContext: TestCarContext): List<Pair<String, () -> Unit>> {
        val actions = when (t) {
            is NavigationTemplate -> t.actionStrip?.actions.orEmpty() + t.mapActionStrip?.actions.orEmpty()
            is SearchTemplate -> listOfNotNull(t.headerAction) + t.actionStrip?.actions.orEmpty()
            is MapTemplate -> listOfNotNull(t.header?.startHeaderAction) + t.actionStrip?.actions.orEmpty()
            is RoutePreviewNavigationTemplate -> listOfNotNull(t.header?.startHeaderAction, t.navigateAction)
            else -> emptyList()
        }
        val list = (t as? SearchTemplate)?.itemList ?: (t as? MapTemplate)?.itemList ?: (t as? RoutePreviewNavigationTemplate)?.itemList
        return actions.map { a ->
            (a.title?.toCharSequence()?.toString() ?: mapOf(Action.TYPE_BACK to "Back", Action.TYPE_PAN to "Pan")[a.type] ?: "icon") to {
                if (a.type == Action.TYPE_BACK) carContext.onBackPressedDispatcher.onBackPressed() else a.onClickDelegate?.sendClick(done); Unit
            }
        } + list?.items.orEmpty().mapIndexed { i, item ->
            (item as Row).title!!.toCharSequence().toString().replace('\n', ' ') to {
                if (list!!.onSelectedDelegate != null) list.onSelectedDelegate!!.sendSelected(i, done) else item.onClickDelegate?.sendClick(done)
            }
        }
    }

    private fun describe(template: Template, carContext: TestCarContext): String {
        val taps = taps(template, carContext).map { it.first }
        if (template !is NavigationTemplate) return "${template.javaClass.simpleName}; taps $taps"
        val text = { t: CarText? -> t?.toCharSequence()?.toString() }
        val info = when (val i = template.navigationInfo) {
            is RoutingInfo -> "maneuver ${i.currentStep?.maneuver?.type} \"${text(i.currentStep?.cue)}\" in " +
                "${i.currentDistance}, then maneuver ${i.nextStep?.maneuver?.type} \"${text(i.nextStep?.cue)}\""
            is MessageInfo -> "message \"${text(i.title)}\" \"${text(i.text)}\""
            else -> "no route"
        }
        val estimate = template.destinationTravelEstimate?.let { "; ${it.remainingDistance}, ${it.remainingTimeSeconds} s left" } ?: ""
        return "NavigationTemplate, $info$estimate; taps $taps"
    }

    private fun showWidget(name: String): Pair<View, WidgetHost> {
        val app = RuntimeEnvironment.getApplication()
        val data = System.getProperty("start.widget.data")?.takeIf { it.isNotEmpty() }?.let { JSONObject(File(it).readText()) }
        val editor = app.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE).edit()
        data?.keys()?.forEach { editor.putString(it, data.getString(it)) }
        editor.commit()
        val (w, h) = (System.getProperty("start.widget.size") ?: "300x200").split("x").map { it.toFloat() }
        val host = WidgetHost(app)
        val view = host.update(if (name == "home") HomeWidgetReceiver() else VehicleWidgetReceiver(), 1, w, h)
        val density = app.resources.displayMetrics.density
        view.measure(View.MeasureSpec.makeMeasureSpec((w * density).toInt(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec((h * density).toInt(), View.MeasureSpec.EXACTLY))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        writePng(view, File("target/widget.png"))
        for (target in view.all().filter { it.hasOnClickListeners() }) {
            target.performClick()
            val tap = shadowOf(app).nextStartedActivity
            val texts = target.all().mapNotNull { it.drawnText() }
            println("widget tap $texts -> ${tap.component?.shortClassName} ${tap.action} ${tap.data}")
        }
        shadowOf(app).clearNextStartedActivities()
        return view to host
    }

    /** The text drawn into this view's picture, if it shows one (the widgets' text is pictures). */
    private fun View.drawnText() = ((this as? android.widget.ImageView)?.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap?.let(WidgetTexts::of)

    /** A tap on the drawn widget's text picture TEXT: its tap target's click action runs; what it starts (null: no such text). */
    private fun widgetTap(widget: View, text: String): Intent? {
        val picture = widget.all().firstOrNull { it.drawnText() == text } ?: return null.also { println("widget tap \"$text\": the widget shows no such text") }
        generateSequence(picture) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val tap = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        println("widget tap \"$text\" -> ${tap.component?.shortClassName} ${tap.action} ${tap.data}")
        return tap
    }

    /** The screens started for a result, each on the one that started it, the running one last. */
    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** A screen built over the running one (else the app): that one pauses, and stops once the new one covers it. */
    private fun <T : Activity> startOver(app: ActivityController<MainActivity>, build: () -> ActivityController<T>): ActivityController<T> {
        val under = (screens.lastOrNull() ?: app).pause()
        return build().also { screens += it; under.stop() }
    }

    /**
     * Runs the screen started for a result, if any, on top of the running one, and lets the running
     * screen work (on the network too) until it finishes or 3 s pass; a finished screen's result
     * goes back to the screen under it (else the activity), which then runs on.
     */
    private fun runStartedScreen(app: ActivityController<MainActivity>): Activity? {
        val activity = app.get()
        var started = shadowOf(activity).nextStartedActivityForResult
        // the system's screens (permission dialog, file picker, a document viewer) wait for the lines that answer them
        while (started != null && started.intent.component == null) {
            println("started: ${started.intent.action} ${started.intent.data ?: ""}")
            systemRequests += started.intent
            started = shadowOf(activity).nextStartedActivityForResult
        }
        if (started != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(started.intent.component!!.className) as Class<Activity>
            startOver(app) {
                // a screen of a kind already running starts a new flow in its place
                screens.indexOfFirst { it.get().javaClass == type }.takeIf { it >= 0 }?.let { while (screens.size > it) screens.removeAt(it) }
                Robolectric.buildActivity(type, started.intent).setup()
            }
            println("screen started: ${type.simpleName} (request ${started.requestCode})")
        }
        val current = screens.lastOrNull()?.get() ?: return null
        val deadline = System.currentTimeMillis() + 3000
        while (!current.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        if (!current.isFinishing) {
            val fragments = (current as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager?.fragments
            println("screen shows: ${current.javaClass.simpleName} ${fragments?.map { it.javaClass.simpleName }}")
            return current
        }
        println("screen finished: ${current.javaClass.simpleName}")
        // as on a device: the finished screen pauses, the one under it starts again and gets its result
        // before it resumes, then the finished one stops and is destroyed
        val finished = screens.removeAt(screens.size - 1).pause()
        val under = (screens.lastOrNull() ?: app).restart()
        // the in-app web view's result goes to the SDK's push activity, gone by then
        if (current !is InsiderInappActivity) shadowOf(under.get()).receiveResult(current.intent, shadowOf(current).resultCode, shadowOf(current).resultIntent)
        under.resume()
        finished.stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        return runStartedScreen(app)
    }

    private fun printer() = object : MethodChannel.Result {
        override fun success(result: Any?) = println("< success ${codec.encodeValue(result)}")
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
            println("< error $errorCode $errorMessage")
        override fun notImplemented() = println("< notImplemented")
    }

    private fun writePng(view: android.view.View, file: File) {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("window: ${file.path} (${bitmap.width}x${bitmap.height})")
    }
}
