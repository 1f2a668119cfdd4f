/*
 * Writes data of a class to a file (Glide's encoder).
 */
package codec;

public interface Encoder<T> extends com.bumptech.glide.load.Encoder<T> {
}
