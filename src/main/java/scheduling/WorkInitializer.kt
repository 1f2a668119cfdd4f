/*
 * Schedules upload work for every transport that has events in the store, when the transport
 * starts; the scheduling runs on its queue (DispatchRunnable kind 11 submits it there), not inline.
 */
package scheduling

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler

class WorkInitializer(val store: Any, val scheduler: WorkScheduler, val queue: Any?)
