/*
 * Forwards each value it is handed to its sink.
 */
package relay;

public final class InputForwarder {
    public final Sink sink;

    public InputForwarder(Sink sink) {
        this.sink = sink;
    }

    /** Takes the forwarded values. */
    public interface Sink {
        void input(Object value);
    }
}
