/*
 * Packs one of many unrelated deferred jobs into a single Runnable. The constructors store an
 * integer kind and up to three untyped arguments, and run() switches on kind, casting primary,
 * secondary and extra to whatever that branch expects. The branches cover delayed hand-off for
 * ExecutorWorker, WorkManager constraint proxies, work starts and status queries, push-intent and
 * in-app web view handling, network response delivery, message acknowledgement, report pacing,
 * lifecycle replay and a BLE operation queue loop. No state is shared between branches and each
 * instance runs exactly one of them. The caller must store arguments of the exact types its branch
 * casts to, or run() throws ClassCastException.
 */
package schedulers;

import actions.ActionTask;

import adapters.ConsumerAdapter;

import app.core.ResponseNotifier;
import androidx.work.WorkerParameters;
import app.core.TaskResults;
import app.capture2.ClickHandler;
import app.dispatch.LaunchOptionsHelper;
import com.google.common.util.concurrent.ListenableFuture;
import app.amani.helpers.DispatchRunnable;
import app.media.rtsp.RtspHolder;
import app.runtime.ActionCallback;

import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.work.impl.background.systemalarm.ConstraintProxyClasses;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;
import androidx.work.impl.model.WorkSpec;

import blecore.BleLog;
import com.polidea.rxandroidble2.internal.operations.Operation;

import bleoperations.OperationQueue;
import bleoperations.QueuedOperation;

import blelogging.LogFormat;

import androidx.work.impl.StartStopToken;
import bridge.adapter.WorkManagerCore;
import androidx.work.impl.ExecutionListener;

import callbacks.ActivityHolder;

import com.android.volley.VolleyError;
import com.polidea.rxandroidble2.exceptions.BleException;
import com.pelteno.insider.E0_2;
import com.pelteno.insider.G0_2;
import com.pelteno.insider.Insider;
import com.pelteno.insider.InsiderActivity;
import com.pelteno.insider.InsiderInappActivity;
import com.pelteno.insider.MessageCenterData;
import com.pelteno.insider.N_2;
import com.pelteno.insider.LogMessage;
import com.pelteno.insider.b1_2;
import com.pelteno.insider.RequestType;
import com.pelteno.insider.PreferenceKey;
import com.pelteno.insider.PreferenceFile;

import completables.DeferredCompletable;

import consumers.ValueConsumer;

import disposal.DisposalHelper;
import disposal.SequentialSlot;

import events.EventEmitter;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import messaging.IncomingMessage;
import messaging.MessagingExecutors;
import messaging.MessengerClient;
import messaging.OutgoingRequest;

import netrequests.ErrorCallback;
import netrequests.QueuedRequest;

import netresponses.DeliveredResponse;

import reportmodel.ReportEntry;

import reports.ReportQueue;

import rx.ResultEmitter;
import rx.TaskScheduler;

import rxdisposables.CallbackEvent;

import rxoperators.ActionObserver;
import rxoperators.EmitterImpl;

import com.google.android.gms.tasks.TaskCompletionSource;
import tasks.PendingTask;

import futures.SettableResult;

import androidx.work.Logger;

import androidx.work.impl.model.WorkGenerationalId;

import androidx.work.impl.utils.PackageManagerHelper;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs one of several deferred actions, selected by {@code kind}, over the stored arguments.
 */
public final class ActionRunnable implements Runnable {
   /**
    * Selects the branch in run(). Values 0 to 15 have their own case, and any other value falls to
    * the default branch.
    */
   public final int kind;
   /**
    * The meaning and type of primary, secondary and extra depend entirely on kind, so the same
    * field holds different objects in different branches.
    */
   public Object primary;
   public Object secondary;
   public Object extra;

   /**
    * Leaves all three argument slots null, so the caller must assign the public fields before
    * run() or the chosen branch fails on its first cast or dereference.
    */
   public ActionRunnable(int kind) {
      this.kind = kind;
   }
   
   /**
    * The parameter order differs from the field order: extra comes first.
    * ExecutorWorker.scheduleDelayed uses this constructor with kind 0, passing itself as extra,
    * the caller's result slot as primary and the user task as secondary.
    */
   public ActionRunnable(Object extra, Object primary, Object secondary, int kind) {
      this.kind = kind;
      this.extra = extra;
      this.primary = primary;
      this.secondary = secondary;
   }
   
   public ActionRunnable(int kind, Object primary, Object secondary, Object extra, boolean flag) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
      this.extra = extra;
   }

   /**
    * Sets up kind 9. The SettableResult created here stays in primary, and run() later completes
    * it with the statuses found for the name, or with the thrown error.
    */
   public ActionRunnable(WorkManagerCore workManager, String name) {
      this.kind = 9;
      this.secondary = workManager;
      this.extra = name;
      this.primary = new SettableResult();
   }

   /**
    * Sets up kind 10, delivering a response to its request. The callback may be null, and it runs
    * only after a delivery that was not canceled.
    */
   public ActionRunnable(QueuedRequest request, DeliveredResponse response, DispatchRunnable callback) {
      this.kind = 10;
      this.primary = request;
      this.extra = response;
      this.secondary = callback;
   }
   
   @Override
   public final void run() {
      switch(this.kind) {
         // Kind 0 is the second half of ExecutorWorker.scheduleDelayed. When the timer fires, the
         // user task is scheduled on the worker to run at once, and the handle that schedule
         // returns replaces whatever the slot held, so disposing the caller's handle now reaches
         // the queued task instead of the finished timer.
         case 0: {
            CallbackEvent task = ((ExecutorWorker)this.extra).schedule(((Runnable)this.secondary));
            SequentialSlot slot = (SequentialSlot)this.primary;
            // Dereferencing the slot makes a null slot throw here, before the worker's task handle
            // is stored anywhere.
            slot.getClass();
            DisposalHelper.replace(slot, task);
            return;
         }
         case 1: {
            // Starts as true, and both catch blocks leave it that way, so an interrupted wait or a
            // failed future still reports success to the tracker.
            boolean succeeded = true;
            try {
               succeeded = (Boolean)((ListenableFuture)this.extra).get();
            }
            catch(InterruptedException interrupted) {
            }
            catch(ExecutionException failed) {
            }
            
            ((ExecutionListener)this.primary).onExecuted(((WorkGenerationalId)this.secondary), succeeded);
            return;
         }
         case 2: {
            // Reads the four proxy flags from the intent, each false when absent, logs them, and
            // enables or disables the matching constraint-proxy receiver component for each one.
            BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult)this.extra;
            Context context = (Context)this.secondary;
            Intent intent = (Intent)this.primary;
            try {
               boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
               boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
               boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
               boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
               String message = "Updating proxies: (BatteryNotLowProxy (" + batteryNotLow + "), BatteryChargingProxy (" + batteryCharging + "), StorageNotLowProxy (" + storageNotLow + "), NetworkStateProxy (" + networkState + "), ";
               Logger.get().debug(Logger.tagWithPrefix("ConstrntProxyUpdtRecvr"), message);
               PackageManagerHelper.setComponentEnabled(context, ConstraintProxyClasses.BATTERY_NOT_LOW, batteryNotLow);
               PackageManagerHelper.setComponentEnabled(context, ConstraintProxyClasses.BATTERY_CHARGING, batteryCharging);
               PackageManagerHelper.setComponentEnabled(context, ConstraintProxyClasses.STORAGE_NOT_LOW, storageNotLow);
               PackageManagerHelper.setComponentEnabled(context, ConstraintProxyClasses.NETWORK_STATE, networkState);
            }
            finally {
               // The pending result of an asynchronous broadcast must be finished to release the
               // receiver. Putting finish() in finally guarantees that even if logging or a
               // component toggle throws.
               pendingResult.finish();
            }
            return;
         }
         // Stores the clicked push intent as a URI string, then launches the package's launch
         // activity if this activity is the root of its task and such an intent exists. A non-root
         // activity only calls a().
         case 3: {
            try {
               Context appContext = ((InsiderActivity)this.extra).getApplicationContext();
               com.pelteno.insider.PreferenceStore.getPreferences(appContext, PreferenceFile.INSIDER.key).edit().putString(PreferenceKey.STORED_LATEST_CLICKED_PUSH_INTENT.key, ((Intent)this.primary).toUri(1)).commit();
            }
            catch(Exception e) {
                // A failure to store the intent is recorded but does not stop the launch step
                // below.
                com.pelteno.insider.Insider.Instance.putException(e);
            }
            
            ActivityHolder holder = (ActivityHolder)this.secondary;
            holder.getClass();
            com.pelteno.insider.p_2.j("push", "Push Intent saved to shared pref.", new JSONObject(), "InsiderActivity-onCreate");
            int launchFlag = InsiderActivity.a;
            InsiderActivity activity = (InsiderActivity)holder.activity;
            activity.getClass();
            try {
               if(activity.isTaskRoot()) {
                  Intent launchIntent = activity.getBaseContext().getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
                  // A package with no launch intent starts nothing, and a() is not called either
                  // in that case.
                  if(launchIntent != null) {
                     activity.a();
                     // On API 33 and newer the basic options pass through
                     // LaunchOptionsHelper.adjust first. Below 31 no options bundle is passed. On
                     // 31 and 32 the basic bundle gets the splash screen style key set to 1.
                     if(Build.VERSION.SDK_INT >= 33) {
                        ActivityOptions options = ActivityOptions.makeBasic();
                        LaunchOptionsHelper.adjust(options);
                        Bundle optionsBundle = options.toBundle();
                        activity.startActivity(launchIntent, optionsBundle);
                     }
                     else if(Build.VERSION.SDK_INT < 31) {
                        activity.startActivity(launchIntent);
                     }
                     else {
                        Bundle optionsBundle = ActivityOptions.makeBasic().toBundle();
                        optionsBundle.putInt("android.activity.splashScreenStyle", 1);
                        activity.startActivity(launchIntent, optionsBundle);
                     }
                     
                     com.pelteno.insider.p_2.j("push", "Application main activity triggered.", new JSONObject(), "InsiderActivity-openAppIfAppropriateAndFinishThisActivity");
                  }
               }
               else {
                  activity.a();
               }
            }
            catch(Exception e) {
               Insider.Instance.putException(e);
            }
            
            return;
         }
         // Inflates a layout holding a web view and a close button, loads the URL from primary
         // with JavaScript and DOM storage enabled, styles the button with a custom typeface, adds
         // the view to the container and shifts it down by a top margin from E0_2.A.
         case 4: {
            ViewGroup container = (ViewGroup)this.secondary;
            InsiderInappActivity inappActivity = (InsiderInappActivity)this.extra;
            try {
               View view = LayoutInflater.from(inappActivity.a).inflate(2131559088, null);
               WebView webView = (WebView)view.findViewById(2131362680);
               webView.setWebViewClient(new N_2());
               webView.getSettings().setJavaScriptEnabled(true);
               webView.getSettings().setDomStorageEnabled(true);
               webView.loadUrl(((String)this.primary));
               TextView closeButton = (TextView)view.findViewById(2131362072);
               Typeface typeface = E0_2.C(inappActivity.a);
               closeButton.setTextSize(18f);
               closeButton.setText("\uE802");
               closeButton.setTypeface(typeface);
               // bringToFront keeps the close button drawn above the web view, so it stays
               // clickable while the page fills the layout.
               closeButton.bringToFront();
               closeButton.setOnClickListener(new ClickHandler(this, 6));
               container.addView(view);
               // The cast needs the layout params that the container generated in addView to be
               // FrameLayout.LayoutParams. Any other parent type throws here, and the catch below
               // records it.
               ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams)view.getLayoutParams();
               layoutParams.setMargins(0, E0_2.A(container), 0, 0);
               view.setLayoutParams(layoutParams);
            }
            catch(Exception e) {
               Insider.Instance.putException(e);
            }
            
            return;
         }
         // Posts the payload to the message center endpoint, hands the response body to
         // MessageCenterData as a JSON array, then logs the receipt and reports the raw response.
         case 5: {
            JSONObject payload = (JSONObject)this.primary;
            EventEmitter emitter = (EventEmitter)this.extra;
            try {
               String response = E0_2.e(E0_2.h(((Context)emitter.context), "insider_custom_endpoint", "insider_custom_message_center", "insider_message_center"), payload, ((Context)emitter.context), false, RequestType.MESSAGE_CENTER).b;
               // A null or empty body becomes "[]", so JSONArray parsing does not throw and the
               // consumer is still called with an empty list.
               if((response == null) || (response.length() == 0)) {
                  response = "[]";
               }
               ((MessageCenterData)this.secondary).loadMessageCenterData(new JSONArray(response));
               com.pelteno.insider.p_2.j("message_center", "Message center data received.", payload, "RequestUtils-getMessageCenterData");
               ResponseNotifier.report(LogMessage.getMessageCenterDataResponse, 4, response);
            }
            catch(Exception e) {
               Insider.Instance.putException(e);
            }
            
            return;
         }
         // Sends the session-stop payload and maps the returned status code to the listener.
         // Exactly 1000 calls c(), anything outside 200 to 299 calls s(), and any 2xx code calls
         // d(). For example, 204 reaches d() and 404 reaches s().
         case 6: {
            EventEmitter emitter = (EventEmitter)this.extra;
            int statusCode;
            try {
               statusCode = E0_2.e(E0_2.h(((Context)emitter.context), "insider_custom_endpoint", "insider_session_custom_stop", "insider_session_stop"), ((JSONObject)this.primary), ((Context)emitter.context), true, RequestType.FLUSH).c;
            }
            catch(Exception e) {
               Insider.Instance.putException(e);
               // A failed request returns at once, so the listener hears nothing at all in that
               // case.
               return;
            }
            
            G0_2 listener = (G0_2)this.secondary;
            // A null listener is allowed: the request has already been sent, and only the
            // notification is skipped.
            if(listener == null) {
               return;
            }
            try {
               if(statusCode == 1000) {
                  listener.c();
                  return;
               }
               if(statusCode < 200) {
                  listener.s();
                  return;
               }
               if(statusCode >= 300) {
                  listener.s();
                  return;
               }
               listener.d();
            }
            catch(Exception e) {
               Insider.Instance.putException(e);
            }
            
            return;
         }
         case 7: {
            EventEmitter emitter = (EventEmitter)this.extra;
            try {
               // Passes the response body from the identity endpoint to the b1_2 receiver. Any
               // exception, from the request or the receiver, is recorded and ends the branch.
               String identity = E0_2.e(E0_2.h(((Context)emitter.context), "insider_custom_endpoint", "insider_custom_identity", "insider_identity"), ((JSONObject)this.primary), ((Context)emitter.context), false, RequestType.IDENTITY).b;
               ((b1_2)this.secondary).g(identity);
            }
            catch(Exception e) {
               Insider.Instance.putException(e);
            }
            
            return;
         }
         case 8: {
            WorkManagerCore workManager = (WorkManagerCore)this.primary;
            StartStopToken token = (StartStopToken)this.secondary;
            WorkerParameters.RuntimeExtras runtimeExtras = (WorkerParameters.RuntimeExtras)this.extra;
            // Starts the work named by the token on the processor, together with the runtime
            // extras passed in extra.
            workManager.processor.startWork(token, runtimeExtras);
            return;
         }
         case 9: {
            SettableResult result = (SettableResult)this.primary;
            try {
               // Catching Throwable here means any failure, including one from the mapper,
               // completes the result exceptionally, so a caller waiting on it is answered either
               // way.
               List<WorkSpec.WorkInfoPojo> statuses = ((WorkManagerCore)this.secondary).database.workSpecDao().getWorkStatusPojoForName(((String)this.extra));
               result.set(((List)WorkSpec.WORK_INFO_MAPPER.apply(statuses)));
            }
            catch(Throwable e) {
               result.setException(e);
            }
            
            return;
         }
         case 10: {
            // A request canceled before delivery is finished with that reason, and neither the
            // listener, the marker nor the callback runs.
            if(((QueuedRequest)this.primary).isCanceled()) {
               ((QueuedRequest)this.primary).finish("canceled-at-delivery");
            }
            else {
               DeliveredResponse response = (DeliveredResponse)this.extra;
               VolleyError error = (VolleyError)response.error;
               if(error == null) {
                  ((QueuedRequest)this.primary).deliverResponse(response.result);
               }
               else {
                  QueuedRequest request = (QueuedRequest)this.primary;
                  ErrorCallback errorListener;
                  // The error listener is only read while holding the request lock. It is then
                  // invoked after the lock is released, so the lock is not held during the
                  // callback.
                  synchronized(request.lock) {
                     errorListener = request.errorListener;
                  }
                  
                  if(errorListener != null) {
                     errorListener.onErrorResponse(error);
                  }
               }
               // An intermediate response only adds a marker and leaves the request open for the
               // final one. A final response finishes it with "done".
               if(((DeliveredResponse)this.extra).intermediate) {
                  ((QueuedRequest)this.primary).addMarker("intermediate-response");
               }
               else {
                  ((QueuedRequest)this.primary).finish("done");
               }
               Runnable callback = (Runnable)this.secondary;
               if(callback != null) {
                  callback.run();
               }
            }
            break;
         }
         case 11: {
            // Runs the Callable on this thread and posts its result to the consumer through the
            // Handler. If call() throws, null is posted instead.
            Object result = null;
            try {
               result = ((Callable)this.primary).call();
            }
            catch(Exception ignored) {
            }
            
            ConsumerAdapter consumer = (ConsumerAdapter)(ValueConsumer)this.secondary;
            DispatchRunnable dispatch = new DispatchRunnable(18, consumer, result);
            ((Handler)this.extra).post(dispatch);
            return;
         }
         // Acknowledges a received message. It prefers the "google.message_id" extra and falls
         // back to "message_id". With neither, the task is already complete; otherwise a request
         // carrying the id, an optional product id and a handled flag is sent. In both cases an
         // ActionCallback holding the latch is attached to the task.
         case 12: {
            IncomingMessage message = (IncomingMessage)this.secondary;
            Intent intent = message.intent;
            String messageId = intent.getStringExtra("google.message_id");
            PendingTask task;
            if(TextUtils.isEmpty(messageId == null ? intent.getStringExtra("message_id") : messageId)) {
               task = TaskResults.completed(null);
            }
            else {
               Bundle data = new Bundle();
               Intent idIntent = message.intent;
               String id = idIntent.getStringExtra("google.message_id");
               if(id == null) {
                  id = idIntent.getStringExtra("message_id");
               }
               data.putString("google.message_id", id);
               Intent productIntent = message.intent;
               // productId stays null when the extra is absent, so the bundle carries the key only
               // when the sender provided one. A present value of 0 is still forwarded.
               Integer productId = null;
               if(productIntent.hasExtra("google.product_id")) {
                  productId = productIntent.getIntExtra("google.product_id", 0);
               }
               if(productId != null) {
                  data.putInt("google.product_id", productId);
               }
               data.putBoolean("supports_message_handled", true);
               MessengerClient client = MessengerClient.getInstance(((Context)this.primary));
               int requestId;
               // Request ids are taken under the client's monitor, so concurrent senders each
               // receive a distinct id.
               synchronized(client) {
                  requestId = client.nextRequestId++;
               }
               task = client.send(new OutgoingRequest(requestId, 2, data, 0));
            }
            task.addCompletionListener(MessagingExecutors.callbackExecutor, new ActionCallback(((CountDownLatch)this.extra), 11));
            return;
         }
         case 13: {
            // Sends one report, resets the retry counter, then blocks this thread for the backoff
            // delay before returning, which paces the next send by the same caller.
            ReportQueue queue = (ReportQueue)this.extra;
            ReportEntry report = (ReportEntry)this.primary;
            queue.sendReport(report, ((TaskCompletionSource)this.secondary));
            ((AtomicInteger)queue.retryCounter.count).set(0);
            // The base spacing is one minute divided by the rate, scaled by backoffBase raised to
            // backoffExponent(), and capped at one hour (3.6E06 ms). For example, a rate of 10 per
            // minute, a base of 2 and an exponent of 3 give 6000 × 8 = 48000 ms, logged as "48.00
            // s".
            double interval = 60000.0 / queue.ratePerMinute;
            double exponent = queue.backoffExponent();
            double delay = Math.min(3.6E06, Math.pow(queue.backoffBase, exponent) * interval);
            StringBuilder builder = new StringBuilder("Delay for: ");
            String formatted = String.format(Locale.US, "%.2f", new Object[]{Double.valueOf(delay / 1000.0)});
            String logMessage = builder.append(formatted).append(" s for report: ").append(report.id).toString();
            // Level 3 is Log.DEBUG, so the delay message is written only when debug logging is
            // enabled for that tag.
            if(Log.isLoggable("FirebaseCrashlytics", 3)) {
               Log.d("FirebaseCrashlytics", logMessage, null);
            }
            try {
               // An interrupt ends the wait early, and the branch returns without further action.
               Thread.sleep((long)delay);
               return;
            }
            catch(InterruptedException ignored) {
            }
            
            return;
         }
         // Replays lifecycle calls onto the callback up to the holder's current state. A state
         // above 0 triggers onCreate with the bundle stored under the key in secondary, then
         // onStart from 2, onResume from 3 and onStop from 4. For example, a holder at state 3
         // yields onCreate, onStart and onResume, in that order.
         case 14: {
            RtspHolder holder = (RtspHolder)this.extra;
            int state = holder.index;
            LifecycleCallback callback = (LifecycleCallback)this.primary;
            if(state > 0) {
               Bundle saved = null;
               Bundle savedStates = (Bundle)holder.extra;
               // When the holder has no saved states, onCreate receives null.
               if(savedStates != null) {
                  saved = savedStates.getBundle(((String)this.secondary));
               }

               callback.onCreate(saved);
            }

            if(holder.index >= 2) {
               callback.onStart();
            }

            if(holder.index >= 3) {
               callback.onResume();
            }

            if(holder.index >= 4) {
               callback.onStop();
            }

            if(holder.index >= 5) {
               callback.getClass();
            }
            
            return;
         }
         case 15: {
            // Worker loop of the operation queue. While running is true, it blocks taking the head
            // of the priority queue, executes that operation on the TaskScheduler from primary,
            // and does not take the next one until awaitRelease returns, so operations start one
            // after another.
            while(((OperationQueue)this.extra).running) {
               try {
                  QueuedOperation entry = (QueuedOperation)((PriorityBlockingQueue)((OperationQueue)this.extra).pending.items).take();
                  Operation operation = entry.operation;
                  long startedAt = System.currentTimeMillis();
                  char[] symbols = LogFormat.symbols;
                  if(BleLog.isEnabled(3)) {
                     BleLog.debug("STARTED  %s(%d)", operation.getClass().getSimpleName(), System.identityHashCode(operation));
                  }

                  BleLog.verbose("RUNNING  %s", operation);
                  ActionCallback release = new ActionCallback(19);
                  entry.execute(release, ((TaskScheduler)this.primary));
                  release.awaitRelease();
                  LogFormat.logFinished(operation, startedAt, System.currentTimeMillis());
               }
               catch(InterruptedException e) {
                  OperationQueue owner = (OperationQueue)this.extra;
                  synchronized(owner) {
                     if(!((OperationQueue)this.extra).running) {
                        break;
                     }
                  }
                  BleLog.error(e, "Error while processing connection operation queue");
               }
            }
            
            OperationQueue queue = (OperationQueue)this.extra;
            synchronized(queue) {
               // Fail every operation still waiting once the queue has stopped.
               while(!((PriorityBlockingQueue)queue.pending.items).isEmpty()) {
                  ResultEmitter emitter = ((QueuedOperation)((PriorityBlockingQueue)queue.pending.items).poll()).emitter;
                  // Every operation left behind receives the same disconnectError stored on the
                  // queue.
                  BleException error = queue.disconnectError;
                  ((EmitterImpl)emitter).signalError(error);
               }
            }
            
            BleLog.info("Terminated (%s)", LogFormat.format(((String)this.secondary)));
            return;
         }
         default: {
            // Any other kind wraps the queued operation and the release callback from primary in
            // an ActionTask of kind 27. It runs as a deferred completable on the scheduler from
            // secondary and is observed by an ActionObserver holding this runnable.
            Operation operation = ((QueuedOperation)this.extra).operation;
            operation.getClass();
            ActionCallback release = (ActionCallback)this.primary;
            ActionTask task = new ActionTask(27, operation, release, false);
            new DeferredCompletable(task, 3).runOn(((TaskScheduler)this.secondary)).subscribe(new ActionObserver(this, 2));
            return;
         }
      }
   }
}
