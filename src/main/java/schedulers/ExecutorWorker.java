/*
 * Runs scheduled tasks one at a time on an Executor. schedule() queues a task and, only when the
 * work-in-progress counter rises from zero, submits this worker to the executor, whose run() then
 * drains the queue. Delayed tasks first wait on a timer and then come back through schedule() via
 * an ActionRunnable of kind 0. The disposed flag, wip counter, queue and tasks composite are
 * shared between callers and the draining thread, and dispose() stops further draining.
 */
package schedulers;

import app.helpers.ErrorHooks;

import checks.Checks;

import com.google.android.gms.internal.measurement.j2_2;

import disposal.DisposalHelper;
import disposal.NoOpEvent;
import disposal.SequentialSlot;

import rx.TaskWorker;

import rxdisposables.CallbackEvent;
import rxdisposables.CompositeCallbackEvent;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ExecutorWorker extends TaskWorker implements Runnable {
   /**
    * When true, each task is registered in tasks so that dispose() can cancel the ones still
    * pending.
    */
   public final boolean async;
   public volatile boolean disposed;
   public final Executor executor;
   public final j2_2 queue;
   public final CompositeCallbackEvent tasks;
   /**
    * Counts schedule requests not yet handled by a drain. Only the caller that raises it from zero
    * starts a drain, so at most one run() is active at a time.
    */
   public final AtomicInteger wip;
   
   public ExecutorWorker(Executor executor, boolean async) {
      this.wip = new AtomicInteger();
      this.tasks = new CompositeCallbackEvent();
      this.executor = executor;
      this.queue = new j2_2(11);
      this.async = async;
   }
   
   @Override
   public final CallbackEvent schedule(Runnable run) {
      if(this.disposed) {
         return NoOpEvent.INSTANCE;
      }
      Checks.requireNonNull(run, "run is null");
      CallbackEvent task;
      if(this.async) {
         task = new TrackedWorkerTask(run, this.tasks);
         this.tasks.add(task);
      }
      else {
         task = new SimpleWorkerTask(run);
      }
      
      this.queue.e(task);
      if(this.wip.getAndIncrement() == 0) {
         try {
            this.executor.execute(this);
         }
         catch(RejectedExecutionException e) {
            // After a rejection no drain will ever run for the tasks already queued, so the worker
            // disposes itself and drops them.
            this.disposed = true;
            this.queue.clear();
            ErrorHooks.onError(e);
            return NoOpEvent.INSTANCE;
         }
      }
      
      return task;
   }
   
   @Override
   public final CallbackEvent scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
      if(delay <= 0) {
         return this.schedule(run);
      }
      if(this.disposed) {
         return NoOpEvent.INSTANCE;
      }
      // The caller receives result, which wraps first. The timed task is put into first at the
      // end, and when the delay elapses, ActionRunnable kind 0 replaces result's contents with the
      // queued task.
      SequentialSlot first = new SequentialSlot();
      SequentialSlot result = new SequentialSlot(first);
      Checks.requireNonNull(run, "run is null");
      ActionRunnable action = new ActionRunnable(this, result, run, 0);
      ScheduledTask task = new ScheduledTask(action, this.tasks);
      this.tasks.add(task);
      Executor executor = this.executor;
      if((executor instanceof ScheduledExecutorService)) {
         try {
            task.setFuture(((ScheduledExecutorService)executor).schedule(((Callable)task), delay, unit));
         }
         catch(RejectedExecutionException e) {
            this.disposed = true;
            ErrorHooks.onError(e);
            return NoOpEvent.INSTANCE;
         }
         
      }
      else {
         // An executor that cannot schedule by time borrows the default scheduler's timer, and its
         // handle is stored in the task so the timer can be cancelled through the task.
         CallbackEvent timer = ExecutorScheduler.defaultScheduler.scheduleDirectDelayed(task, delay, unit);
         task.setFuture(new CancellingFuture(timer));
      }
      
      DisposalHelper.replace(first, task);
      return result;
   }
   
   @Override
   public final void dispose() {
      if(!this.disposed) {
         this.disposed = true;
         this.tasks.dispose();
         // Incrementing wip here makes any active drain see a nonzero count, so the queue is
         // cleared directly only when no drain was running.
         if(this.wip.getAndIncrement() == 0) {
            this.queue.clear();
         }
      }
   }
   
   @Override
   public final boolean isDisposed() {
      return this.disposed;
   }
   
   @Override
   public final void run() {
      j2_2 pendingTasks = this.queue;
      // missed starts at 1 for the increment that began this drain. A result of zero after
      // subtracting it means no schedule call raced in, so the drain can stop.
      int missed = 1;
      // Drains queued tasks until none are left or the worker is disposed.
      outer:
      while(!this.disposed) {
         do {
            Runnable task = (Runnable)pendingTasks.h();
            if(task == null) {
               if(this.disposed) {
                  pendingTasks.clear();
                  return;
               }
               missed = this.wip.addAndGet(-missed);
               if(missed == 0) {
                  return;
               }
               continue outer;
            }
            task.run();
         }
         while(!this.disposed);
         
         pendingTasks.clear();
         return;
      }
      
      pendingTasks.clear();
   }
}
