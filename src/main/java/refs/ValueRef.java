/*
 * A mutable holder of one value.
 */
package refs;

public final class ValueRef {
    public Object value;
}
