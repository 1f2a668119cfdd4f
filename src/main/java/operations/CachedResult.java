/*
 * A result kept once and handed out for every later event.
 */
package operations;

public final class CachedResult {
    public final Object value;

    public CachedResult(Object value) {
        this.value = value;
    }
}
