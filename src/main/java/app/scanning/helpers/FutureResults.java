/*
 * Reads a finished future's result, waiting through interrupts and restoring the flag afterwards.
 */
package app.scanning.helpers;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Waits for a future's result, calling get again after each interrupt rather than giving up, and
 * re-sets the thread's interrupt flag once if any interrupt was absorbed.
 */
public final class FutureResults {
    public static Object awaitDone(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                // Done in finally, so the interrupt is restored even when get throws an
                // ExecutionException.
                Thread.currentThread().interrupt();
            }
        }
    }
}
