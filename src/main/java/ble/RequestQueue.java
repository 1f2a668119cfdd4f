/*
 * The operations waiting their turn on a BLE connection, run one at a time.
 */
package ble;

import java.util.ArrayDeque;

public final class RequestQueue {
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();
}
