/*
 * The shared executor on which chained task outcomes are delivered.
 */
package tasks;

import exec.ImmediateExecutor;
import executors.DirectExecutor;

public final class ExecutorHolder {
    public static final DirectExecutor main = new DirectExecutor();
    public static final ImmediateExecutor immediate = new ImmediateExecutor();
}
