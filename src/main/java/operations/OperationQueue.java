/*
 * Runs a connection's GATT operations one at a time, in the order they are enqueued: each starts
 * when the one before it has ended.
 */
package operations;

import io.reactivex.Completable;

public final class OperationQueue {
    private Completable last = Completable.complete();

    public synchronized GattOperation enqueue(GattOperation operation) {
        operation.turn = last;
        last = operation.done;
        return operation;
    }
}
