package com.synomex.toggmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;
import org.robolectric.RuntimeEnvironment;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import com.pelteno.insider.SessionPayloadWorker;
import insiderserver.PushServer;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J65-J67: the push SDK's services that the app's files carry. */
@RunWith(RobolectricTestRunner.class)
public class PushSdkTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void sessionPayloadWorkerSendsTheStoredPayloadOnce() throws Exception {
        PushServer server = new PushServer();
        String url = server.start();
        SharedPreferences prefs = app.getSharedPreferences("insider", Context.MODE_PRIVATE);
        prefs.edit().putString("insider_session_stop", url + "/stop")
            .putString("stored_latest_session_data", "{\"udid\":\"u1\"}").commit();
        Executor direct = Runnable::run;
        for (int run = 0; run < 2; run++) {
            WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, direct, EmptyCoroutineContext.INSTANCE,
                new WorkManagerTaskExecutor(direct), null, null, null);
            ListenableWorker.Result result = new SessionPayloadWorker(app, params).doWork();
            assertEquals(ListenableWorker.Result.success(), result);
        }
        server.stop();
        assertEquals(Collections.singletonList("POST /stop {\"udid\":\"u1\"}"), server.requests);
        assertFalse(prefs.contains("stored_latest_session_data"));
    }
}
