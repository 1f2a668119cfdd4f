/*
 * Small callbacks by kind. Kind 11 counts its latch down once the task it listens to completes
 * (a message acknowledgement sent or not). Kind 19 is the operation queue's gate: awaitRelease
 * blocks until the running operation calls release.
 */
package app.runtime;

import com.polidea.rxandroidble2.internal.serialization.QueueReleaseInterface;

import java.util.concurrent.CountDownLatch;

import tasks.PendingTask;

public final class ActionCallback implements PendingTask.CompletionListener, QueueReleaseInterface {
    public final int kind;
    public final CountDownLatch latch;
    private boolean released;

    public ActionCallback(CountDownLatch latch, int kind) {
        this.kind = kind;
        this.latch = latch;
    }

    public ActionCallback(int kind) {
        this(null, kind);
    }

    @Override
    public void onComplete(PendingTask task) {
        latch.countDown();
    }

    public synchronized void awaitRelease() throws InterruptedException {
        while (!released) {
            wait();
        }
    }

    @Override
    public synchronized void release() {
        released = true;
        notifyAll();
    }
}
