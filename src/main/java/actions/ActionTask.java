/*
 * Supplies the completable a deferred step runs. Kind 27 runs a queued BLE operation, handing it
 * the queue's release so the next operation can start once it is done with the device.
 */
package actions;

import com.polidea.rxandroidble2.internal.operations.Operation;
import com.polidea.rxandroidble2.internal.serialization.QueueReleaseInterface;

import io.reactivex.CompletableSource;

import java.util.concurrent.Callable;

public final class ActionTask implements Callable<CompletableSource> {
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionTask(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public CompletableSource call() {
        return ((Operation<?>) first).run((QueueReleaseInterface) second).ignoreElements();
    }
}
