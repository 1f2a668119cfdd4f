/*
 * A delayed item: once its delay is over its scheduler runs it and the resulting event goes to
 * the item's emitter.
 */
package schedulers;

import emitters.Emitter;

public final class ScheduledItem implements Runnable {
    public final Emitter emitter = new Emitter();
    public final Runnable action;

    public ScheduledItem(Runnable action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.run();
    }
}
