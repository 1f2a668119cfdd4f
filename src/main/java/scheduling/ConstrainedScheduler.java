/*
 * Keeps the work specs that wait for constraints, by generational id, and hands the tracker the
 * whole set whenever it changes; all under lock.
 */
package scheduling;

import androidx.work.impl.model.WorkGenerationalId;
import androidx.work.impl.model.WorkSpec;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import bridge.adapter.WorkRegistry;

public final class ConstrainedScheduler {
    public final Manager workManager;
    public final Tracker tracker;
    public final Object lock = new Object();
    public final Map<WorkGenerationalId, WorkSpec> specsById = new HashMap<>();
    public final Set<WorkSpec> constrainedSpecs = new LinkedHashSet<>();

    public ConstrainedScheduler(Manager workManager, Tracker tracker) {
        this.workManager = workManager;
        this.tracker = tracker;
    }

    /** The work manager's part the scheduler reads: its worker registry. */
    public static final class Manager {
        public final WorkRegistry workRegistry;

        public Manager(WorkRegistry workRegistry) {
            this.workRegistry = workRegistry;
        }
    }

    /** Watches the constraints of the specs it is given, replacing the earlier set. */
    public interface Tracker {
        void replace(Collection<WorkSpec> specs);
    }
}
