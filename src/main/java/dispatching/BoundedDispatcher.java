/*
 * Runs tasks on a delegate dispatcher with at most `parallelism` workers at a time. Tasks wait in
 * a queue; each worker (DispatchRunnable kind 9) takes them from nextTask until it is empty.
 */
package dispatching;

import java.util.ArrayDeque;

import app.dispatch3.DispatchRunnable;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class BoundedDispatcher extends CoroutineDispatcher {
    public final CoroutineDispatcher delegate;
    private final int parallelism;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private int running;

    public BoundedDispatcher(CoroutineDispatcher delegate, int parallelism) {
        this.delegate = delegate;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        Runnable first;
        synchronized (queue) {
            if (running >= parallelism) {
                queue.add(block);
                return;
            }
            running++;
            first = block;
        }
        delegate.dispatch(this, new DispatchRunnable(9, first, this));
    }

    /** The next queued task, or null (and one worker fewer) when none is left. */
    public Runnable nextTask() {
        synchronized (queue) {
            Runnable next = queue.poll();
            if (next == null) {
                running--;
            }
            return next;
        }
    }
}
