/*
 * A task that waits for a signal and ends with it once complete is called.
 */
package async;

import signals.Signal;

public final class ResumableTask {
    public Signal signal;
    public boolean completed;

    public synchronized void complete(Signal signal) {
        if (completed) return;
        this.signal = signal;
        completed = true;
        notifyAll();
    }
}
