/*
 * A source of loaded data with one listener: attached while it is started, closed once abandoned,
 * detached once reset, pending while a load is under way; release cancels that load.
 */
package app.loading;

import app.lifecycle2.ObserverWrapper;

public class DataSource {
    public ObserverWrapper listener;
    public boolean attached;
    public boolean closed;
    public boolean detached;
    public boolean pending;

    public boolean release() {
        boolean cancelled = pending;
        pending = false;
        return cancelled;
    }
}
