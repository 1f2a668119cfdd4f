/*
 * The network layer the SDK configuration holds.
 */
package app.runtime;

public interface ProcessingRequest {
}
