/*
 * A listener the SDK configuration holds (its listener, fallback and error listeners).
 */
package app.runtime;

public interface CameraSession {
}
