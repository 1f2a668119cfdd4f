/*
 * Counts the send attempts since the last report went out.
 */
package reports;

import java.util.concurrent.atomic.AtomicInteger;

public final class RetryCounter {
    public final AtomicInteger count = new AtomicInteger();
}
