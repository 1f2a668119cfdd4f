/*
 * Streams one motion sensor to Flutter: while the Flutter side listens, a listener registered at
 * samplingPeriod (microseconds) sends each reading as [x, y, z, timestamp in microseconds]. A
 * device without the sensor answers the listen with a NO_SENSOR error. The sampling-period call
 * (PeltedorChannelHandler, sensors kind) re-registers the listener at the new period.
 */
package sensors

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import io.flutter.plugin.common.EventChannel

class SensorStreamHandler(val sensorManager: SensorManager, sensorType: Int) : EventChannel.StreamHandler {
    val sensor: Sensor? = sensorManager.getDefaultSensor(sensorType)
    var sensorEventListener: SensorEventListener? = null
    var samplingPeriod = SensorManager.SENSOR_DELAY_NORMAL

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        if (sensor == null) {
            events.error("NO_SENSOR", "Sensor not found", "It seems that your device has no such sensor")
            return
        }
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                events.success(event.values.map { it.toDouble() } + (event.timestamp / 1000).toDouble())
            }

            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
        }
        sensorEventListener = listener
        sensorManager.registerListener(listener, sensor, samplingPeriod)
    }

    override fun onCancel(arguments: Any?) {
        sensorEventListener?.let { sensorManager.unregisterListener(it) }
        sensorEventListener = null
    }
}
