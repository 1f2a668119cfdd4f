/*
 * The consent manager the SDK configuration holds.
 */
package app.runtime;

public interface GestureType {
}
