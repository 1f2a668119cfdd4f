/*
 * A future whose state is one field: null while pending, then the result or a FailureHolder.
 */
package app.dispatch3;

import java.util.concurrent.Future;

import futures.FailureAccessible;

public abstract class ResultFuture implements Future, FailureAccessible {
    public volatile Object value;
}
