/*
 * Starts a scheduled item and answers the event that can cancel it.
 */
package schedulers;

import callbacks.CallbackEvent;

public interface ItemScheduler {
    CallbackEvent createEvent(ScheduledItem item);
}
