/*
 * The session state the SDK configuration holds.
 */
package app.runtime;

public interface FocusController {
}
