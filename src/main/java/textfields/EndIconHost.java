/*
 * A text field's end icon: the delegate that gives the icon its behaviour.
 */
package textfields;

public final class EndIconHost {
    public Object delegate;

    public EndIconHost(Object delegate) {
        this.delegate = delegate;
    }
}
