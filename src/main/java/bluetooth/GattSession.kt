/*
 * An open GATT connection to a BLE device.
 */
package bluetooth

import android.bluetooth.BluetoothGatt

class GattSession(val gatt: BluetoothGatt)
