/*
 * An operation waiting in a connection's queue with the emitter its results go to. Operations of
 * higher priority run first, equal ones in order of arrival. execute runs it on the scheduler and
 * lets the queue go on once the operation releases it; an operation whose caller has gone away is
 * skipped at once.
 */
package bleoperations;

import app.runtime.ActionCallback;

import com.polidea.rxandroidble2.internal.logger.LoggerUtil;
import com.polidea.rxandroidble2.internal.operations.Operation;

import java.util.concurrent.atomic.AtomicLong;

import rx.ResultEmitter;
import rx.TaskScheduler;

import schedulers.ActionRunnable;

public final class QueuedOperation implements Comparable<QueuedOperation> {
    private static final AtomicLong SEQUENCE = new AtomicLong();
    private final long sequence = SEQUENCE.getAndIncrement();
    public final Operation operation;
    public final ResultEmitter emitter;

    public QueuedOperation(Operation operation, ResultEmitter emitter) {
        this.operation = operation;
        this.emitter = emitter;
    }

    public void execute(ActionCallback release, TaskScheduler scheduler) {
        if (emitter.isDisposed()) {
            LoggerUtil.logOperationSkippedBecauseDisposedWhenAboutToRun(operation);
            release.release();
            return;
        }
        new ActionRunnable(this, release, scheduler, 16).run();
    }

    @Override
    public int compareTo(QueuedOperation other) {
        int byPriority = operation.compareTo(other.operation);
        if (byPriority == 0 && other.operation != operation) {
            return sequence < other.sequence ? -1 : 1;
        }
        return byPriority;
    }
}
