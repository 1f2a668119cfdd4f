/*
 * A holder whose value is set after it is handed on.
 */
package listeners;

public final class ValueBox {
    public volatile Object value;
}
