/*
 * A deferred delivery: the target that receives the signal once the task runs.
 */
package dispatch;

import signals.SignalTarget;

public final class DispatchTask {
    public final SignalTarget target;

    public DispatchTask(SignalTarget target) {
        this.target = target;
    }
}
