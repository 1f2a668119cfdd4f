/*
 * Something holding local data that can be put back to its empty state.
 */
package metadata;

public interface LocalDataMetadata {
    void reset();
}
