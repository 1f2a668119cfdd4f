/*
 * Writes a resource to a file (Glide's resource encoder).
 */
package codec;

public interface ResourceEncoder<T> extends com.bumptech.glide.load.ResourceEncoder<T> {
}
