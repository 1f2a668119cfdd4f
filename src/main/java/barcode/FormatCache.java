/*
 * The barcode formats looked up so far, shared by all scanners.
 */
package barcode;

import java.util.concurrent.ConcurrentHashMap;

public final class FormatCache {
    public static final ConcurrentHashMap<Object, Object> entries = new ConcurrentHashMap<>();
}
