/*
 * Holds the state of one connection to the review service: the bound flag, the service interface,
 * the connection, and completers that must be failed if the service goes away. Work is serialised
 * on a handler thread shared per service name, obtained with getHandler. failPendingTasks is the
 * common exit used both when unbinding and when the binder dies.
 */
package inappreview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IInterface;
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import tasks.TaskCompleter;

public final class ReviewServiceManager {
    /**
     * Static, so every manager with the same service name reuses one handler; access is guarded by
     * synchronizing on the map itself.
     */
    public static final HashMap handlers = new HashMap();
    public final Context context;
    public final String serviceName;
    public final WeakReference listenerRef;
    public final Logger2 logger;
    public boolean bound;
    public final Intent bindIntent;
    public IInterface service;
    public final BinderDeathRecipient deathRecipient;
    public final ArrayList pendingTasks;
    public final HashSet pendingCompleters;
    /**
     * Guards pendingCompleters in failPendingTasks.
     */
    public final Object lock;
    public ServiceConnectionImpl connection;
    public final AtomicInteger requestCount;

    public ReviewServiceManager(Context context, Logger2 logger2, Intent intent) {
        this.pendingTasks = new ArrayList();
        this.pendingCompleters = new HashSet();
        this.lock = new Object();
        BinderDeathRecipient binderDeathRecipient = new BinderDeathRecipient(this);
        this.deathRecipient = binderDeathRecipient;
        this.requestCount = new AtomicInteger(0);
        this.context = context;
        this.logger = logger2;
        this.serviceName = "com.google.android.finsky.inappreviewservice.InAppReviewService";
        this.bindIntent = intent;
        this.listenerRef = new WeakReference<>(null);
    }

    public final Handler getHandler() {
        HashMap hashMap = handlers;
        synchronized (hashMap) {
            String str = this.serviceName;
            if (!hashMap.containsKey(str)) {
                // Created lazily on the first call; priority 10 is
                // Process.THREAD_PRIORITY_BACKGROUND. The thread is started first so that
                // getLooper can return its looper.
                HandlerThread handlerThread = new HandlerThread(str, 10);
                handlerThread.start();
                hashMap.put(str, new Handler(handlerThread.getLooper()));
            }
            Handler handler = (Handler) hashMap.get(str);
            return handler;
        }
    }

    public final void failPendingTasks() {
        synchronized (this.lock) {
            Iterator it = this.pendingCompleters.iterator();
            while (it.hasNext()) {
                ((TaskCompleter) it.next()).setException(new RemoteException(String.valueOf(this.serviceName).concat(" : Binder has died.")));
            }
            // Clearing under the same lock means each completer is failed only once, and a second
            // call on the empty set does nothing.
            this.pendingCompleters.clear();
        }
    }
}
