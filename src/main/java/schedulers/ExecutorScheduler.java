/*
 * Adapts an Executor to the TaskScheduler API. Workers are ExecutorWorkers that do not track their
 * tasks, and direct tasks are wrapped so the returned handle can cancel them. When the executor
 * cannot schedule by time, delays use defaultScheduler's timer, and periodic work falls back to
 * the base class. A rejected submission is reported to ErrorHooks and answered with NoOpEvent
 * instead of throwing.
 */
package schedulers;

import rxoperators.RepeatingAction;

import app.helpers.ErrorHooks;
import app.amani.helpers.DispatchRunnable;

import checks.Checks;

import disposal.DisposalHelper;
import disposal.NoOpEvent;
import disposal.SequentialSlot;

import rx.TaskScheduler;
import rx.TaskWorker;

import rxdisposables.CallbackEvent;

import rxschedulers.SchedulerDefaults;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ExecutorScheduler extends TaskScheduler {
   public static final TaskScheduler defaultScheduler = SchedulerDefaults.fallback;
   public final Executor executor;
   
   public ExecutorScheduler(ExecutorService executor) {
      super();
      this.executor = executor;
   }
   
   @Override
   public final TaskWorker createWorker() {
      // With false, disposing a worker stops its drain but does not cancel its queued tasks one by
      // one.
      return new ExecutorWorker(this.executor, false);
   }
   
   @Override
   public final CallbackEvent scheduleDirect(Runnable run) {
      Executor executor = this.executor;
      Checks.requireNonNull(run, "run is null");
      try {
         // An ExecutorService returns a Future, which is stored in the task. A bare Executor
         // returns nothing, so the task is its own handle.
         if((executor instanceof ExecutorService)) {
            DirectTask task = new DirectTask(run);
            task.setFuture(((ExecutorService)executor).submit(task));
            return task;
         }
         else {
            SimpleWorkerTask task = new SimpleWorkerTask(run);
            executor.execute(task);
            return task;
         }
      }
      catch(RejectedExecutionException e) {
         ErrorHooks.onError(e);
         return NoOpEvent.INSTANCE;
      }
   }
   
   @Override
   public final CallbackEvent scheduleDirectDelayed(Runnable run, long delay, TimeUnit unit) {
      Checks.requireNonNull(run, "run is null");
      Executor executor = this.executor;
      if((executor instanceof ScheduledExecutorService)) {
         try {
            DirectTask task = new DirectTask(run);
            task.setFuture(((ScheduledExecutorService)executor).schedule(task, delay, unit));
            return task;
         }
         catch(RejectedExecutionException e) {
            ErrorHooks.onError(e);
            return NoOpEvent.INSTANCE;
         }
         
      }
      else {
         // The timer runs on defaultScheduler and fires a DispatchRunnable of kind 3 holding this
         // scheduler and the task. The timer handle goes into the task's timedSlot, so the
         // returned task also holds the timer.
         ScheduledItem delayed = new ScheduledItem(run);
         DispatchRunnable dispatch = new DispatchRunnable(3, this, delayed, false);
         CallbackEvent timer = defaultScheduler.scheduleDirectDelayed(dispatch, delay, unit);
         SequentialSlot slot = delayed.timedSlot;
         slot.getClass();
         DisposalHelper.replace(slot, timer);
         return delayed;
      }
   }
   
   @Override
   public final CallbackEvent schedulePeriodicDirect(RepeatingAction action, long initialDelay, long period, TimeUnit unit) {
      Executor executor = this.executor;
      if((executor instanceof ScheduledExecutorService)) {
         try {
            PeriodicTask task = new PeriodicTask(action);
            // At a fixed rate, runs are spaced from their scheduled start times rather than from
            // the end of each run.
            task.setFuture(((ScheduledExecutorService)executor).scheduleAtFixedRate(task, initialDelay, period, unit));
            return task;
         }
         catch(RejectedExecutionException e) {
            ErrorHooks.onError(e);
            return NoOpEvent.INSTANCE;
         }
         
      }
      else {
         return super.schedulePeriodicDirect(action, initialDelay, period, unit);
      }
   }

   /**
    * Runs a delayed item once its timer has fired (DispatchRunnable kind 3): the item goes to the
    * executor at once, and the handle of that run is what the item's emitter then holds.
    */
   public final CallbackEvent createEvent(ScheduledItem item) {
      return this.scheduleDirect(item);
   }
}
