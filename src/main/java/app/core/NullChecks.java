/*
 * Null checks for values that must be present.
 */
package app.core;

public final class NullChecks {
    public static void requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable method");
        }
    }
}
