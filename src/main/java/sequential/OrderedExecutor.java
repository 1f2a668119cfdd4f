/*
 * Runs tasks one at a time, in the order given, on an underlying executor: one worker
 * (DispatchRunnable kind 17) drains the queue and is started again when tasks arrive while idle.
 */
package sequential;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

import app.dispatch3.DispatchRunnable;

public final class OrderedExecutor implements Executor {
    public static final Logger logger = Logger.getLogger(OrderedExecutor.class.getName());
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public WorkerState workerState = WorkerState.IDLE;
    public long runCount;
    private final Executor executor;
    private final DispatchRunnable worker = new DispatchRunnable(this);

    public OrderedExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            if (workerState != WorkerState.IDLE) return;
            workerState = WorkerState.QUEUED;
        }
        executor.execute(worker);
    }
}
