/*
 * Entries grouped by bucket name: the bucket order (buckets) and each bucket's entries, made on
 * first use (kind tells the maps apart).
 */
package multimap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MultiMap {
    public final int kind;
    public final ArrayList<String> buckets = new ArrayList<>();
    private final HashMap<String, List<Object>> entries = new HashMap<>();

    public MultiMap(int kind) {
        this.kind = kind;
    }

    public synchronized List<Object> entriesFor(String bucket) {
        if (!buckets.contains(bucket)) {
            buckets.add(bucket);
        }
        List<Object> list = entries.get(bucket);
        if (list == null) {
            list = new ArrayList<>();
            entries.put(bucket, list);
        }
        return list;
    }
}
