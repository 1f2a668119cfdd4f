/*
 * Decodes data into a resource (Glide's resource decoder).
 */
package codec;

public interface ResourceDecoder<T, Z> extends com.bumptech.glide.load.ResourceDecoder<T, Z> {
}
