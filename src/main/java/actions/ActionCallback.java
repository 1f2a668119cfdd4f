/*
 * Takes a value handed to it.
 */
package actions;

public interface ActionCallback {
    void accept(Object obj);
}
