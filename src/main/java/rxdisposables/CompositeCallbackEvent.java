/*
 * The tasks a worker tracks: an Rx CompositeDisposable that is also a scheduled handle, so that
 * disposing it cancels every task still held, and tasks leave it once done.
 */
package rxdisposables;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableContainer;

public final class CompositeCallbackEvent implements CallbackEvent, DisposableContainer {
    private final CompositeDisposable tasks = new CompositeDisposable();

    @Override
    public boolean add(Disposable task) {
        return tasks.add(task);
    }

    @Override
    public boolean remove(Disposable task) {
        return tasks.remove(task);
    }

    @Override
    public boolean delete(Disposable task) {
        return tasks.delete(task);
    }

    @Override
    public void dispose() {
        tasks.dispose();
    }

    @Override
    public boolean isDisposed() {
        return tasks.isDisposed();
    }
}
