/*
 * Offers the device's motion sensors to Flutter: one event channel per sensor (accelerometer,
 * user acceleration, gyroscope, magnetometer), each fed by a SensorStreamHandler, and a method
 * channel whose set...SamplingPeriod calls PeltedorChannelHandler (sensors kind) answers by
 * changing the period of the matching stream. Detaching cancels the streams.
 */
package sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import app.peltedor.flutter.PeltedorChannelHandler
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel

class SensorsPlugin : FlutterPlugin {
    /**
     * These handlers are set only in onAttachedToEngine. Detaching before attaching would throw
     * Kotlin's UninitializedPropertyAccessException.
     */
    lateinit var accelerometerStreamHandler: SensorStreamHandler
    lateinit var userAccelStreamHandler: SensorStreamHandler
    lateinit var gyroscopeStreamHandler: SensorStreamHandler
    lateinit var magnetometerStreamHandler: SensorStreamHandler
    private lateinit var methodChannel: MethodChannel
    /**
     * The channels are kept so that detaching can unhook each of them.
     */
    private val eventChannels = mutableListOf<EventChannel>()

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val messenger = binding.binaryMessenger
        // All four handlers share one SensorManager. A sensor the device lacks makes its handler
        // answer a listen with NO_SENSOR.
        val sensorManager = binding.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        methodChannel = MethodChannel(messenger, "$PREFIX/method")
        // The method call handler is given this plugin and kind 3.
        methodChannel.setMethodCallHandler(PeltedorChannelHandler(this, 3))
        accelerometerStreamHandler = SensorStreamHandler(sensorManager, Sensor.TYPE_ACCELEROMETER)
        userAccelStreamHandler = SensorStreamHandler(sensorManager, Sensor.TYPE_LINEAR_ACCELERATION)
        gyroscopeStreamHandler = SensorStreamHandler(sensorManager, Sensor.TYPE_GYROSCOPE)
        magnetometerStreamHandler = SensorStreamHandler(sensorManager, Sensor.TYPE_MAGNETIC_FIELD)
        // Each key becomes a channel name under PREFIX; for example, "gyroscope" gives
        // "dev.fluttercommunity.plus/sensors/gyroscope".
        val streams = mapOf(
            "accelerometer" to accelerometerStreamHandler,
            "user_accel" to userAccelStreamHandler,
            "gyroscope" to gyroscopeStreamHandler,
            "magnetometer" to magnetometerStreamHandler
        )
        for ((name, handler) in streams) {
            // The stream handler is set on the channel before the channel joins the list.
            eventChannels += EventChannel(messenger, "$PREFIX/$name").also { it.setStreamHandler(handler) }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The method handler is cleared first, so no sampling-period call reaches a handler while
        // the streams are torn down.
        methodChannel.setMethodCallHandler(null)
        eventChannels.forEach { it.setStreamHandler(null) }
        // The list is cleared so a later attach builds a fresh list instead of adding to stale
        // channels.
        eventChannels.clear()
        // onCancel unregisters any listener still registered, so sensor readings stop. For a
        // stream that never listened it does nothing, because its listener is null.
        listOf(accelerometerStreamHandler, userAccelStreamHandler, gyroscopeStreamHandler, magnetometerStreamHandler)
            .forEach { it.onCancel(null) }
    }

    companion object {
        private const val PREFIX = "dev.fluttercommunity.plus/sensors"
    }
}
