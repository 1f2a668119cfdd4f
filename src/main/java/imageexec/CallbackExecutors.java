/*
 * The executors a load job's callbacks can run on; direct runs them on the calling thread.
 */
package imageexec;

import java.util.concurrent.Executor;

public final class CallbackExecutors {
    public static final Executor direct = Runnable::run;
}
