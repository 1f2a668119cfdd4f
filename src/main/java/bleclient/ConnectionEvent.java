/*
 * A change of a connection's link.
 */
package bleclient;

public enum ConnectionEvent {
    CONNECTED,
    DISCONNECTED
}
