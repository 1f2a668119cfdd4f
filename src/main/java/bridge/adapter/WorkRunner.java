/*
 * Runs one WorkSpec's worker once its input is ready; resultFuture takes the worker's outcome.
 */
package bridge.adapter;

import androidx.work.ListenableWorker;
import androidx.work.impl.model.WorkSpec;

import futures.SettableResult;

public final class WorkRunner {
    public static final String TAG = "WorkForegroundRunnable";
    public final SettableResult resultFuture = new SettableResult();
    public final ListenableWorker worker;
    public final WorkSpec workSpec;

    public WorkRunner(ListenableWorker worker, WorkSpec workSpec) {
        this.worker = worker;
        this.workSpec = workSpec;
    }
}
