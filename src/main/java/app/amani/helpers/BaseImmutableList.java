/*
 * A list that can't be changed (AbstractList refuses add, set and remove) whose elements sit in
 * a range of a backing array, which copyIntoArray copies out.
 */
package app.amani.helpers;

import java.util.AbstractList;

public abstract class BaseImmutableList extends AbstractList {
    public abstract int copyIntoArray(int offset, Object[] destination);

    public abstract int arrayEnd();

    public abstract int arrayStart();

    public abstract Object[] backingArray();
}
