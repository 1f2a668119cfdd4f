/*
 * A scan session's emulated callback types: primary reports a device the first time it is seen
 * (first match), secondary when it has not been seen for the lost interval (match lost), both timed
 * on the session's scheduler.
 */
package scanning;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

import rx.functions.ResultMapper;

public final class CameraSession {
    public final Scheduler scheduler;
    public final ObservableTransformer<Object, Object> primary;
    public final ObservableTransformer<Object, Object> secondary;

    public CameraSession(Scheduler scheduler, long lostAfterSeconds) {
        this.scheduler = scheduler;
        this.primary = results -> results.groupBy(new ResultMapper(6)::apply)
                .flatMap(device -> device.take(1).map(new ResultMapper(7)::apply));
        this.secondary = results -> results.groupBy(new ResultMapper(6)::apply)
                .flatMap(device -> device.debounce(lostAfterSeconds, TimeUnit.SECONDS, scheduler).map(new ResultMapper(8)::apply));
    }
}
