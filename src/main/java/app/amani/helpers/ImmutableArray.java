/*
 * A read-only list over an Object array in which only the first count slots are elements. Element
 * access, size and bulk copy all use count as their bound.
 */
package app.amani.helpers;

import com.google.common.base.Preconditions;

import java.util.Objects;

public final class ImmutableArray extends BaseImmutableList {
    /**
     * Shared empty instance backed by a zero-length array.
     */
    public static final ImmutableArray EMPTY = new ImmutableArray(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int count;

    public ImmutableArray(Object[] elements, int count) {
        this.elements = elements;
        this.count = count;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] destination) {
        Object[] elements = this.elements;
        int count = this.count;
        // Copies count elements into destination starting at offset and returns the next free
        // index; offset 3 with count 4 returns 7.
        System.arraycopy(elements, 0, destination, offset, count);
        return offset + count;
    }

    @Override
    public final int arrayEnd() {
        return this.count;
    }

    @Override
    public final int arrayStart() {
        return 0;
    }

    @Override
    public final Object get(int i) {
        Preconditions.checkElementIndex(i, this.count);
        Object obj = this.elements[i];
        // A null slot throws NullPointerException instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final Object[] backingArray() {
        // Returns the internal array itself, not a copy, so callers must not write to it.
        return this.elements;
    }

    @Override
    public final int size() {
        return this.count;
    }
}
