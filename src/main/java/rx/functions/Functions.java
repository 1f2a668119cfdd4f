/*
 * Holds shared single instances of the identity mapper, the no-op runnable and action, and other
 * helpers, plus small equality and argument checks.
 */
package rx.functions;

import app.support.PlatformHelper;

import handlers.ModeHandler;

import performance.EmptyConsumer;

public abstract class Functions {

    public static final ResultMapper identityFunction = new ResultMapper(0);
    public static final TaskRunnable emptyRunnable = new TaskRunnable(0);
    public static final EmptyAction emptyAction = new EmptyAction();
    public static final EmptyConsumer emptyConsumer = new EmptyConsumer(2);
    public static final PlatformHelper platformHelper = new PlatformHelper(2);
    public static final ModeHandler modeHandler = new ModeHandler(2);

    public static boolean objectsEqual(Object a, Object b)
    {
        // Checking reference equality first makes two nulls equal. A null a with a non-null b
        // returns false without calling equals.
        return a == b || (a != null && a.equals(b));
    }

    public static void checkPositive(int b, String msg)
    {
        // Zero is rejected as well as negatives, so checkPositive(0, "size") throws with "size > 0
        // required but it was 0".
        if(b <= 0)
            throw new IllegalArgumentException(msg+" > 0 required but it was "+b);
    }

    public static void checkNotNull(Object payload, String msg)
    {
        if(payload == null) throw new NullPointerException(msg);
    }
}
