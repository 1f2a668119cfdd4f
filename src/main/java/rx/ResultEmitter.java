/*
 * Where a queued operation's results go: an Rx ObservableEmitter.
 */
package rx;

import io.reactivex.ObservableEmitter;

public interface ResultEmitter extends ObservableEmitter<Object> {
}
