/*
 * The handle of something scheduled; dispose cancels it (an Rx Disposable).
 */
package callbacks;

import io.reactivex.disposables.Disposable;

public interface CallbackEvent extends Disposable {
}
