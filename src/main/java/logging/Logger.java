/*
 * A BLE connection's log.
 */
package logging;

public interface Logger {
    void log(String message);
}
