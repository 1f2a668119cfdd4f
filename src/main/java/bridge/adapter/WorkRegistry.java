/*
 * The workers known by work id, foreground ones and enqueued ones, guarded by lock.
 */
package bridge.adapter;

import java.util.HashMap;
import java.util.Map;

public final class WorkRegistry {
    public final Object lock = new Object();
    public final Map<String, ReplyCallback> foregroundWorkers = new HashMap<>();
    public final Map<String, ReplyCallback> enqueuedWorkers = new HashMap<>();
}
