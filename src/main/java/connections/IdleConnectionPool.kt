/*
 * A pool of idle connections whose clean-ups run on the given scheduler, keep-alive counted in
 * the given unit.
 */
package connections

import concurrent.TaskScheduler
import java.util.concurrent.TimeUnit

class IdleConnectionPool(val scheduler: TaskScheduler, val unit: TimeUnit)
