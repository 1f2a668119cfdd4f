/*
 * A target that takes the values of a pending call once it is bound to it.
 */
package reactive;

public interface CartSummaryView {
    void accept(Object value);
}
