/*
 * A value made on first use.
 */
package lang;

public interface LazyValue {
    Object getValue();
}
