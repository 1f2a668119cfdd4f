/*
 * Abstracts the schedulers for I/O, computation, same-thread and Android UI work, so callers do
 * not reference concrete Rx schedulers.
 */
package networkmanager.Rx;

import io.reactivex.Scheduler;

public interface RxSchedulers {
    Scheduler io();

    Scheduler computation();

    Scheduler immediate();

    Scheduler androidUI();
}
