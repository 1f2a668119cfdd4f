/*
 * A mutable slot for one value, tagged with the kind it was made for.
 */
package holders;

public final class ValueHolder {
    public final int kind;
    public final boolean flag;
    public Object value;

    public ValueHolder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
