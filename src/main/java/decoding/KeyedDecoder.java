/*
 * A rewinder factory for data of one class, which is its key.
 */
package decoding;

public interface KeyedDecoder {
    Class<?> key();
}
