/*
 * The executor the push messaging callbacks run on.
 */
package messaging;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class MessagingExecutors {
    public static final Executor callbackExecutor = Executors.newSingleThreadExecutor(run -> {
        Thread thread = new Thread(run, "MessagingCallbacks");
        thread.setDaemon(true);
        return thread;
    });
}
