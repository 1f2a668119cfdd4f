/*
 * A request sent over a messenger connection, waiting for its reply; fail ends it with a failure.
 */
package ipc;

import tasks.PendingTask;

public final class PendingRequest {
    public final int requestId;
    public final PendingTask task = new PendingTask();

    public PendingRequest(int requestId) {
        this.requestId = requestId;
    }

    public void fail(Exception failure) {
        task.setException(failure);
    }
}
