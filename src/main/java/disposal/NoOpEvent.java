/*
 * The handle answered when nothing was scheduled: already disposed, disposing does nothing.
 */
package disposal;

import rxdisposables.CallbackEvent;

public enum NoOpEvent implements CallbackEvent {
    INSTANCE;

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
