/*
 * A GATT descriptor event: the descriptor it came from and the bytes read or written.
 */
package gattevents

import android.bluetooth.BluetoothGattDescriptor

class DescriptorEvent(val descriptor: BluetoothGattDescriptor, val value: ByteArray)
