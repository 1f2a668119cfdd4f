package com.synomex.toggmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.job.JobParameters;
import android.os.PersistableBundle;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.content.SharedPreferences;
import org.robolectric.RuntimeEnvironment;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import app.core.GeofenceHelper;
import app.core.GeofenceManager;
import app.core.PayloadCodec;
import app.core.PushIntentHandler;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.pelteno.insider.Insider;
import com.pelteno.insider.SessionPayloadJobService;
import com.pelteno.insider.SessionPayloadWorker;
import insiderserver.PushServer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import kotlin.coroutines.EmptyCoroutineContext;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowJobService;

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

    @Test
    public void sessionPayloadJobSendsTheStoredPayloadThenEndsTheJob() throws Exception {
        PushServer server = new PushServer();
        String url = server.start();
        app.getSharedPreferences("insider", Context.MODE_PRIVATE).edit().putString("insider_session_stop", url + "/stop")
            .putString("stored_latest_session_data", "{\"udid\":\"u2\"}").commit();
        SessionPayloadJobService service = Robolectric.setupService(SessionPayloadJobService.class);
        JobParameters params = new JobParameters(null, null, 1, new PersistableBundle(), new Bundle(), null, 0, false, false, false, null, null, null);
        service.onStartJob(params);
        ShadowJobService job = Shadows.shadowOf(service);
        for (int i = 0; i < 100 && !job.getIsJobFinished(); i++) Thread.sleep(50);
        server.stop();
        assertEquals(Collections.singletonList("POST /stop {\"udid\":\"u2\"}"), server.requests);
        assertTrue(job.getIsJobFinished());
        assertFalse(job.getIsRescheduleNeeded());
    }

    @Test
    public void pushClickLogsTheCampaignTagsTheSessionAndOpensTheButtonLink() {
        Insider sdk = Insider.Instance;
        sdk.pushLogs.clear();
        sdk.events.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent().putExtra("camp_id", "7").putExtra("camp_type", "1")
            .putExtra("variant_id", "3").putExtra("received_at", "100").putExtra("sent_at", "90")
            .putExtra("buttonId", 2).putExtra("ins_push_buttons", "{\"ins_dl_external\": \"https://example.com/offer\"}");
        PushIntentHandler.handlePushClick(intent);
        PushIntentHandler.handlePushClick(intent);
        PushIntentHandler.trackPushSession(intent);
        PushIntentHandler.handlePushIntent(activity, intent);

        assertEquals(1, sdk.pushLogs.size());
        Map<?, ?> log = sdk.pushLogs.get(0);
        assertEquals(Arrays.asList(7, 100, 90), Arrays.asList(log.get("camp_id"), log.get("received_at"), log.get("sent_at")));
        assertEquals(Arrays.asList("session_start_from_push", "push_session"),
            Arrays.asList(sdk.events.get(0).name, sdk.events.get(1).name));
        Map<?, ?> session = sdk.events.get(1).parameters;
        assertTrue(session.get("button_id").equals(2) && !session.containsKey("received_at"));
        Intent opened = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/offer", opened.getDataString());
        assertFalse(intent.hasExtra("ins_push_buttons"));
    }

    private static Location place(String id, double lat, int radius) {
        Location location = new Location("test");
        location.setLatitude(lat);
        location.setLongitude(29.0);
        Bundle extras = new Bundle();
        extras.putString("identifier", id);
        extras.putInt("radius", radius);
        location.setExtras(extras);
        return location;
    }

    @Test
    public void locationsBecomeCircularGeofencesWhoseIdsAreKeptForTheNextRemoval() throws Exception {
        GeofenceHelper.appContext = app;
        ArrayList<Geofence> fences = GeofenceHelper.toGeofences(new ArrayList<>(Arrays.asList(place("home", 41.0, 150), place("work", 41.1, 300))));
        GeofencingRequest request = GeofenceHelper.buildGeofencingRequest(fences);
        Geofence work = request.getGeofences().get(1);
        assertEquals(Arrays.asList("work", 41.1, 300f), Arrays.asList(work.getRequestId(), work.getLatitude(), work.getRadius()));
        assertEquals(Arrays.asList("home", "work"), GeofenceManager.loadPendingGeofenceRemovals(app));
        int failures = Insider.Instance.exceptions.size();
        assertEquals(null, GeofenceHelper.buildGeofencingRequest(new ArrayList<>()));
        assertTrue(Insider.Instance.exceptions.get(failures) instanceof IllegalArgumentException);
    }

    @Test
    public void payloadCodecDecodesWhatItEncodesWithTheSameNumericKey() throws Exception {
        JSONObject sealed = PayloadCodec.encodePayload("20240917", new JSONObject().put("udid", "u1"));
        assertEquals("{\"udid\":\"u1\"}", PayloadCodec.decodePayload(sealed.getString("payload"), "20240917"));
        assertEquals("abc", PayloadCodec.hashString("abc"));
    }
}
