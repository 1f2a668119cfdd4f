/*
 * Handles a value handed to it.
 */
package handlers;

public interface ValueHandler {
    void handle(Object obj);
}
