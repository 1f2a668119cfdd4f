/*
 * What the BLE client's state is worked out from: the Bluetooth adapter, the stream of its state
 * changes and the stream of whether location services allow scanning.
 */
package status;

import android.bluetooth.BluetoothAdapter;

import reactive.Stream;

public final class ProductFilterLambda {
    public final BluetoothAdapter adapter;
    public final Stream adapterStates;
    public final Stream locationStatus;

    public ProductFilterLambda(BluetoothAdapter adapter, Stream adapterStates, Stream locationStatus) {
        this.adapter = adapter;
        this.adapterStates = adapterStates;
        this.locationStatus = locationStatus;
    }
}
