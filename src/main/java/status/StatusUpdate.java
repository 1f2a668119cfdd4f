/*
 * A status change: the state it reports.
 */
package status;

public final class StatusUpdate {
    public final Object state;

    public StatusUpdate(Object state) {
        this.state = state;
    }
}
