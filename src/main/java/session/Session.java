/*
 * A BLE connection's session: the device it is with.
 */
package session;

public interface Session {
    String deviceAddress();
}
