/*
 * Receives the signals a DispatchTask forwards.
 */
package signals;

public interface SignalTarget {
    void deliver(Signal signal);
}
