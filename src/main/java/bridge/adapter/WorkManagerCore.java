/*
 * The parts of a WorkManager that its runnables use: the processor that starts work and the
 * work database.
 */
package bridge.adapter;

import androidx.work.impl.Processor;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

public final class WorkManagerCore {
    public final Processor processor;
    public final WorkDatabase database;

    public WorkManagerCore(WorkManagerImpl workManager) {
        this.processor = workManager.getProcessor();
        this.database = workManager.getWorkDatabase();
    }
}
