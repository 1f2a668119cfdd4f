/*
 * Runs each task at once on the thread that hands it over.
 */
package exec;

import java.util.concurrent.Executor;

public final class ImmediateExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
