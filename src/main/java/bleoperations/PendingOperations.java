/*
 * The operations waiting in a connection's queue, first by priority, then in order of arrival.
 */
package bleoperations;

import java.util.concurrent.PriorityBlockingQueue;

public final class PendingOperations {
    public final PriorityBlockingQueue<QueuedOperation> items = new PriorityBlockingQueue<>();
}
