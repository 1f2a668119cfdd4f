/*
 * The SDK's payload compressor settings: whether compression is enabled and currently active.
 */
package app.compress;

public final class Compressor {
    public boolean enabled;
    public boolean active;
}
