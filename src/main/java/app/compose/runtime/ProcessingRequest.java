/*
 * A factory asked for a new object each time.
 */
package app.compose.runtime;

public interface ProcessingRequest {
    Object create();
}
