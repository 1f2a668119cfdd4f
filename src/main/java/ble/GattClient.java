/*
 * A BLE connection's GATT client: the session and network it works in, the platform GATT, its
 * settings and request queue, its log, the scheduler its callbacks run on and its options.
 */
package ble;

import android.bluetooth.BluetoothGatt;
import logging.Logger;
import scheduling.Scheduler;
import session.Session;

public final class GattClient {
    public final Session session;
    public final Network network;
    public final BluetoothGatt gatt;
    public final Settings settings;
    public final RequestQueue queue;
    public final Logger logger;
    public final Scheduler scheduler;
    public final ConnectionOptions options;

    public GattClient(Session session, Network network, BluetoothGatt gatt, Settings settings, RequestQueue queue,
            Logger logger, Scheduler scheduler, ConnectionOptions options) {
        this.session = session;
        this.network = network;
        this.gatt = gatt;
        this.settings = settings;
        this.queue = queue;
        this.logger = logger;
        this.scheduler = scheduler;
        this.options = options;
    }
}
