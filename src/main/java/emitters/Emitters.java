/*
 * Emits an event into an Emitter slot: it replaces the slot's event; once the slot is disposed
 * (holds DISPOSED) a new event is disposed at once.
 */
package emitters;

import callbacks.CallbackEvent;

public final class Emitters {
    public static final CallbackEvent DISPOSED = new CallbackEvent() {
        @Override
        public void dispose() {
        }

        @Override
        public boolean isDisposed() {
            return true;
        }
    };

    public static boolean emit(Emitter emitter, CallbackEvent event) {
        CallbackEvent current;
        do {
            current = emitter.get();
            if (current == DISPOSED) {
                event.dispose();
                return false;
            }
        } while (!emitter.compareAndSet(current, event));
        return true;
    }

    public static void dispose(Emitter emitter) {
        CallbackEvent current = emitter.getAndSet(DISPOSED);
        if (current != null && current != DISPOSED) {
            current.dispose();
        }
    }
}
