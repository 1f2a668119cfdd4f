/*
 * What a connection's GATT operations are built from: the link, its callback, the scheduler that
 * times them, and whether discovered services are logged (config).
 */
package operations;

import android.bluetooth.BluetoothGatt;

import io.reactivex.Scheduler;

public final class OperationsProvider {
    public final GattCallback gattCallback;
    public final BluetoothGatt gatt;
    public final boolean config;
    public final Scheduler scheduler;

    public OperationsProvider(GattCallback gattCallback, BluetoothGatt gatt, boolean config, Scheduler scheduler) {
        this.gattCallback = gattCallback;
        this.gatt = gatt;
        this.config = config;
        this.scheduler = scheduler;
    }
}
