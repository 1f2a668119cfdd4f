/*
 * A listener added to the SDK configuration's listener list.
 */
package app.listener;

public interface ConfigListener {
}
