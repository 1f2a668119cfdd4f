/*
 * A future whose state is kept in value: a FutureFailure once it has failed.
 */
package app.amani.helpers;

import java.util.concurrent.Future;

public abstract class TrackedFuture<V> implements Future<V> {
    public volatile Object value;
}
