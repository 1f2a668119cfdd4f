/*
 * A BLE connection's operation queue: running while the connection lasts; once it is stopped the
 * operations still waiting fail with disconnectError.
 */
package bleoperations;

import com.polidea.rxandroidble2.exceptions.BleException;

public final class OperationQueue {
    public volatile boolean running = true;
    public final PendingOperations pending = new PendingOperations();
    public BleException disconnectError;

    public synchronized void terminate(BleException error) {
        disconnectError = error;
        running = false;
    }
}
