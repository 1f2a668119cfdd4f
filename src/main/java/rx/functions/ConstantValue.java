/*
 * Returns the same captured value whether called as a Callable or as a Function. apply ignores its
 * argument, so every input maps to that one value.
 */
package rx.functions;

import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

public final class ConstantValue implements Callable, Function
{
	public final Object value;

	public ConstantValue(Object value)
	{
		this.value = value;
	}

	@Override
	public final Object apply(Object obj)
	{
		return this.value;
	}

	@Override
	public final Object call()
	{
		return this.value;
	}
}
