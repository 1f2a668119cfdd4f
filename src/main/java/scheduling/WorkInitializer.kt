/*
 * Schedules upload work for every transport that has events in the store, when the transport
 * starts.
 */
package scheduling

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler

class WorkInitializer(val store: Any, val scheduler: WorkScheduler)
