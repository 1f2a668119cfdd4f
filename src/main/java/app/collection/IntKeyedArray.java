/*
 * Values under int keys, in key order: the first size slots of keys and values are in use; dirty
 * marks removed entries that are not yet squeezed out.
 */
package app.collection;

public class IntKeyedArray {
    public int[] keys = new int[10];
    public Object[] values = new Object[10];
    public int size;
    public boolean dirty;

    public int size() {
        return size;
    }

    public Object valueAt(int index) {
        return values[index];
    }
}
