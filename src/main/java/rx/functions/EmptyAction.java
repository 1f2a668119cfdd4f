/*
 * An Action whose run does nothing; toString returns a fixed name for logs.
 */
package rx.functions;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action
{
	@Override
	public final void run() {
	}
	
    @Override
    public final String toString() {
        return "EmptyAction";
    }
}
