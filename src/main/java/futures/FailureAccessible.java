/*
 * Marks a future whose failure can be read without unwrapping an ExecutionException.
 */
package futures;

public interface FailureAccessible {
}
