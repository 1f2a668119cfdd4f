/*
 * One entry of an ObjectDescriber: the value shown and the next entry. The constructor's
 * arguments are the entry's flags and its separator, which the plain rendering does not use.
 */
package values;

public final class ValueNode {
    public ValueNode next;
    public Object value;

    public ValueNode(int flags, char separator) {
    }
}
