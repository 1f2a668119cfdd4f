/*
 * A signal handed from a DispatchTask to its target; kind says which one.
 */
package signals;

public final class Signal {
    public final int kind;

    public Signal(int kind) {
        this.kind = kind;
    }
}
