/*
 * The barcode values decoded so far, shared by all scanners.
 */
package barcode;

import java.util.concurrent.ConcurrentHashMap;

public final class ValueCache {
    public static final ConcurrentHashMap<Object, Object> entries = new ConcurrentHashMap<>();
}
