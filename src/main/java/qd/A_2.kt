/*
 * A watched subscription's timeout stream: CountdownResult, as the subscription's on-subscribe
 * consumer, hands it a timer that completes after the watch time.
 */
package qd

import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject

class A_2 {
    @JvmField
    val e: PublishSubject<Completable> = PublishSubject.create()
}
