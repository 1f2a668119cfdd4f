/*
 * Puts a handle into a slot in place of the one there (Rx's DisposableHelper.replace).
 */
package disposal;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposalHelper {
    public static boolean replace(AtomicReference<Disposable> slot, Disposable next) {
        return DisposableHelper.replace(slot, next);
    }
}
