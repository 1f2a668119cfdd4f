/*
 * A request for an image, handed back with the loaded bitmap.
 */
package images;

public interface ImageRequest {
}
