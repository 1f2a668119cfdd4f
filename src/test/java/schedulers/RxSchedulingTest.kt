package schedulers

import app.rx.CachedSingle
import app.rx.SingleOperator
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Rx work scheduled on a plain executor, and a single cached over its operator. */
class RxSchedulingTest {
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "plain-executor") }
    private val scheduler = ExecutorScheduler(executor)

    @Test
    fun delayedWorkOnAPlainExecutorWaitsOnTheTimerThenRunsOnTheExecutor() {
        // The worker borrows the default timer, then ActionRunnable kind 0 queues the task on it.
        val thread = Observable.just(7).delay(30, TimeUnit.MILLISECONDS, scheduler)
            .map { Thread.currentThread().name + ":" + it }.blockingFirst()
        assertEquals("plain-executor:7", thread)
        // A direct delayed task goes through DispatchRunnable kind 3 (createEvent) to the executor.
        val ran = CountDownLatch(1)
        scheduler.scheduleDirect({ ran.countDown() }, 20, TimeUnit.MILLISECONDS)
        assertTrue(ran.await(2, TimeUnit.SECONDS))
    }

    @Test
    fun aDisposedDelayedTaskNeverRuns() {
        val runs = AtomicInteger()
        scheduler.scheduleDirect({ runs.incrementAndGet() }, 50, TimeUnit.MILLISECONDS).dispose()
        val worker = scheduler.createWorker()
        worker.schedule({ runs.incrementAndGet() }, 50, TimeUnit.MILLISECONDS).dispose()
        Thread.sleep(200)
        assertEquals(0, runs.get())
        assertFalse(worker.isDisposed)
    }

    @Test
    fun theCachedSingleRunsItsOperatorOnceAndReplaysTheResult() {
        val calls = AtomicInteger()
        val mapped = SingleOperator(Single.fromCallable { calls.incrementAndGet() }, Function<Any, Any> { (it as Int) * 10 }, 1)
        val cached = CachedSingle(mapped)
        assertEquals(10, cached.blockingGet())
        assertEquals(10, cached.blockingGet())
        assertEquals(1, calls.get())
        // Kind 2 turns an error into the function's value; kind 0 taps the value and passes it on.
        val fallback = SingleOperator(Single.error<Any>(IllegalStateException("down")), Function<Any, Any> { (it as Throwable).message }, 2)
        assertEquals("down", fallback.blockingGet())
        val seen = AtomicInteger()
        assertEquals(3, SingleOperator(Single.just(3), Function<Any, Any> { seen.set(it as Int) }, 0).blockingGet())
        assertEquals(3, seen.get())
    }
}
