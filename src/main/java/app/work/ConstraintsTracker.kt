/*
 * Checks a delegating worker's constraints against the device's trackers for the work specs it is
 * given; a spec whose constraints are unmet marks the worker (c) so its result becomes a retry.
 */
package app.work

import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.model.WorkSpec
import app.dispatch5.DelegateWork

class ConstraintsTracker(trackers: Trackers, private val worker: DelegateWork) {
    private val tracker = WorkConstraintsTracker(trackers)
    private var specs: List<WorkSpec> = emptyList()

    fun replace(specs: List<WorkSpec>) {
        this.specs = specs
    }

    fun constraintsMet(id: String): Boolean {
        val met = specs.filter { it.id == id }.all { tracker.areAllConstraintsMet(it) }
        if (!met) synchronized(worker.b) { worker.c = true }
        return met
    }
}
