/*
 * Toggles a dropdown text field's popup for its delegate.
 */
package textfield;

public final class DropdownToggle {
    public final Object delegate;

    public DropdownToggle(Object delegate) {
        this.delegate = delegate;
    }
}
