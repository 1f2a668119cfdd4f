/*
 * A RunnableAction whose run does nothing; toString returns a fixed name for logs.
 */
package rx.functions;

import functional.RunnableAction;

public final class EmptyAction implements RunnableAction
{
	@Override
	public final void run() {
	}
	
    @Override
    public final String toString() {
        return "EmptyAction";
    }
}
