/*
 * Observes the run of a queued operation (kind 2): its end or failure goes to the operation's
 * emitter, and the emitter's dispose stops the run.
 */
package rxoperators;

import bleoperations.QueuedOperation;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;

import schedulers.ActionRunnable;

public final class ActionObserver implements CompletableObserver {
    public final Object owner;
    public final int kind;

    public ActionObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    private QueuedOperation entry() {
        return (QueuedOperation) ((ActionRunnable) owner).extra;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        entry().emitter.setDisposable(disposable);
    }

    @Override
    public void onComplete() {
        entry().emitter.onComplete();
    }

    @Override
    public void onError(Throwable error) {
        entry().emitter.tryOnError(error);
    }
}
