/*
 * The user profile the SDK configuration holds.
 */
package app.runtime;

public interface ProfileRegistry {
}
