/*
 * The cache manager the SDK configuration holds.
 */
package app.media;

public interface MediaHelper {
}
