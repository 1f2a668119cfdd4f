/*
 * The shared map of scheduled executors that the purge task walks: shut-down ones are dropped, live
 * ones are purged of their cancelled tasks.
 */
package schedulers;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ActionLambda {

    public static final Map<ScheduledThreadPoolExecutor, Object> executors = new ConcurrentHashMap<>();
}
