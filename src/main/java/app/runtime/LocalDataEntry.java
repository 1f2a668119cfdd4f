/*
 * A setting of the SDK configuration with its state: enabled, loaded, expired, and its value.
 */
package app.runtime;

public final class LocalDataEntry {
    public boolean enabled;
    public boolean loaded;
    public boolean expired;
    public Object value;
}
