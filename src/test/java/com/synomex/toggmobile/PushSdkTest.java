/*
 * Drives the push SDK's Android parts under Robolectric: the job service that posts the stored
 * session payload, a notification tap handled by InsiderActivity, the in-app web view, geofences
 * built from server places, and the payload codec. Most tests start a local PushServer, point the
 * SDK's "insider" shared preferences at its URLs, and then read server.requests, where each entry
 * is the method, path and body of one request the SDK made. startPushSdk reads the engine cached
 * as "defaultEngine", so both tests that use it set up MainActivity first. Those tests clear the
 * engine cache beforehand so no engine left by an earlier test is found.
 */
package com.synomex.toggmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.job.JobParameters;
import android.os.PersistableBundle;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import app.core.GeofenceHelper;
import app.core.GeofenceManager;
import app.core.PayloadCodec;
import app.core.PushIntentHandler;
import app.kyc.KycConfigsKt;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.common.api.ApiException;
import com.pelteno.insider.InsiderActivity;
import com.pelteno.insider.InsiderInappActivity;
import io.flutter.embedding.engine.FlutterEngineCache;
import java.time.Duration;
import org.json.JSONArray;
import org.robolectric.android.controller.ActivityController;
import com.pelteno.insider.Insider;
import com.pelteno.insider.SessionPayloadJobService;
import insiderserver.PushServer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowJobService;

/** The push SDK's services that the app's files carry, reached through its plugin and notification. */
@RunWith(RobolectricTestRunner.class)
public class PushSdkTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void sessionPayloadJobSendsTheStoredPayloadThenEndsTheJob() throws Exception {
        // The job reads its target URL and its payload from the "insider" preferences, and
        // commit() writes them synchronously, so both are stored before the service is created.
        PushServer server = new PushServer();
        String url = server.start();
        app.getSharedPreferences("insider", Context.MODE_PRIVATE).edit().putString("insider_session_stop", url + "/stop")
            .putString("stored_latest_session_data", "{\"udid\":\"u2\"}").commit();
        SessionPayloadJobService service = Robolectric.setupService(SessionPayloadJobService.class);
        // A parameters object built by hand with job id 1 and empty extras, which is all
        // onStartJob needs here.
        JobParameters params = new JobParameters(null, null, 1, new PersistableBundle(), new Bundle(), null, 0, false, false, false, null, null, null);
        // The send finishes after onStartJob returns, which is why the loop below polls the shadow
        // instead of asserting at once.
        service.onStartJob(params);
        ShadowJobService job = Shadows.shadowOf(service);
        // Up to 100 polls of 50 ms each, so the test waits at most about 5 s for jobFinished
        // before asserting.
        for (int i = 0; i < 100 && !job.getIsJobFinished(); i++) Thread.sleep(50);
        server.stop();
        // Exactly one POST to /stop, and its body is the stored JSON passed on unchanged.
        assertEquals(Collections.singletonList("POST /stop {\"udid\":\"u2\"}"), server.requests);
        assertTrue(job.getIsJobFinished());
        // The job must report that it finished without asking to be rescheduled.
        assertFalse(job.getIsRescheduleNeeded());
    }

    /** The device as the start has it, the SDK preferences pointing at the push server, the SDK started over its plugin. */
    private static FlutterSide startPushSdk(String pushServer) {
        // WorkManager and the network are prepared before init because, in the tap test, the stop
        // payload is sent through WorkManager.
        DeviceJobsKt.startWorkManager(RuntimeEnvironment.getApplication());
        DeviceJobsKt.connectNetwork(RuntimeEnvironment.getApplication());
        // Both SDK endpoints point at the local server: /stop receives session payloads and
        // /geofence answers with places.
        RuntimeEnvironment.getApplication().getSharedPreferences("insider", Context.MODE_PRIVATE).edit()
            .putString("insider_session_stop", pushServer + "/stop").putString("insider_geofence", pushServer + "/geofence").commit();
        // FlutterEngineCache.get returns null when nothing is cached under the id, so this depends
        // on MainActivity having been set up.
        FlutterSide flutter = new FlutterSide(FlutterEngineCache.getInstance().get("defaultEngine"));
        // The result pair's first element is the outcome kind, and init must answer "success".
        assertEquals("success", flutter.call("flutter_insider", "init", Collections.singletonMap("partnerName", "p1")).getFirst());
        return flutter;
    }

    // From the start: a tap on the SDK's notification (the app in the background) logs the
    // campaign once, tags the push session and opens the button's link; when the app next leaves,
    // WorkManager sends that session's stop payload once, 12 s later (a later stop before then keeps it).
    @Test
    public void pushTapIsLoggedAndItsSessionPayloadSentOnceAfterTheNextStop() throws Exception {
        PushServer server = new PushServer();
        String url = server.start();
        // Clearing the cache means the engine found later under "defaultEngine" cannot be one left
        // by an earlier test.
        FlutterEngineCache.getInstance().clear();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        startPushSdk(url);
        // This stop comes before the tap, so the single request asserted below has to come from a
        // later stop that carries the push session.
        main.pause().stop();
        // The campaign extras are strings ("7", "100", "90"), while buttonId is an int. The
        // buttons extra is JSON whose external-link entry is the page to open.
        Intent tap = new Intent(app, InsiderActivity.class).putExtra("camp_id", "7").putExtra("camp_type", "1")
            .putExtra("variant_id", "3").putExtra("received_at", "100").putExtra("sent_at", "90")
            .putExtra("buttonId", 2).putExtra("ins_push_buttons", "{\"ins_dl_external\": \"https://example.com/offer\"}");
        // Only create() runs, which is enough for the activity to handle the tap intent and start
        // the next activities.
        InsiderActivity push = Robolectric.buildActivity(InsiderActivity.class, tap).create().get();
        PushIntentHandler.handlePushClick(tap);
        // getNextStartedActivity removes intents from the shadow's queue in start order:
        // MainActivity comes first, then the link's view intent.
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(push).getNextStartedActivity().getComponent().getClassName());
        Intent opened = Shadows.shadowOf(push).getNextStartedActivity();
        assertEquals(Arrays.asList(Intent.ACTION_VIEW, "https://example.com/offer"), Arrays.asList(opened.getAction(), opened.getDataString()));
        assertTrue(push.isFinishing());
        main.restart().resume().pause().stop();
        main.restart().resume().pause().stop();
        // Steps the main looper one second of clock per turn until the server has seen a request,
        // which lets the delay pass without real waiting.
        KycConfigsKt.await(Duration.ofSeconds(1), () -> !server.requests.isEmpty());
        // A short real wait gives any duplicate send time to arrive before the count is checked.
        Thread.sleep(200);
        server.stop();
        assertEquals(1, server.requests.size());
        // The recorded line is "POST /stop " followed by the body, so the prefix is cut off before
        // the body is parsed as JSON.
        JSONObject payload = new JSONObject(server.requests.get(0).substring("POST /stop ".length()));
        assertEquals(1, payload.getJSONArray("push_logs").length());
        JSONObject log = payload.getJSONArray("push_logs").getJSONObject(0);
        // The string extras "7", "100" and "90" come back as the numbers 7, 100 and 90 in the push
        // log.
        assertEquals(Arrays.asList(7, 100, 90), Arrays.asList(log.get("camp_id"), log.get("received_at"), log.get("sent_at")));
        JSONArray events = payload.getJSONArray("events");
        assertEquals(Arrays.asList("session_start_from_push", "push_session"),
            Arrays.asList(events.getJSONObject(0).get("event_name"), events.getJSONObject(1).get("event_name")));
        JSONObject session = events.getJSONObject(1).getJSONObject("event_params");
        // button_id 2 comes from the buttonId extra, while received_at appears only in the push
        // log and not in the session event.
        assertTrue(session.getInt("button_id") == 2 && !session.has("received_at"));
        // The stored session payload is removed once it has been sent.
        assertFalse(app.getSharedPreferences("insider", Context.MODE_PRIVATE).contains("stored_latest_session_data"));
    }

    // An internal link opens the SDK's in-app web view: the page in its web view, and a close button that shows and closes it
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void internalLinkOpensTheInAppWebViewWhoseCloseButtonClosesIt() {
        // The intent carries only an internal link, with no campaign extras.
        Intent tap = new Intent(app, InsiderActivity.class).putExtra("ins_dl_internal", "https://example.com/inapp");
        InsiderActivity push = Robolectric.buildActivity(InsiderActivity.class, tap).create().get();
        Shadows.shadowOf(push).getNextStartedActivity(); // the app, opened last
        // The second started intent targets the in-app page, and it is used as that page's launch
        // intent.
        Intent opened = Shadows.shadowOf(push).getNextStartedActivity();
        // setup() runs the page through to resumed, after which its web view has been given the
        // URL.
        InsiderInappActivity page = Robolectric.buildActivity(InsiderInappActivity.class, opened).setup().get();
        assertEquals("https://example.com/inapp", Shadows.shadowOf((WebView) page.findViewById(R.id.insider_inapp_web_view)).getLastLoadedUrl());
        TextView close = page.findViewById(R.id.insider_inapp_close);
        // The test's native graphics mode makes Paint.hasGlyph check the real font.
        assertTrue(close.getPaint().hasGlyph(close.getText().toString())); // its glyph shows, no missing-glyph box
        close.performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * Builds a Location whose extras carry the geofence id and an int radius, which is the form
     * toGeofences turns into fences. The longitude is always 29.0.
     */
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

    // From the start: the places the SDK's server names become geofences whose ids are kept
    // for the next removal; the request goes to Play services' client, which this host lacks.
    @Test
    public void serverPlacesBecomeCircularGeofencesWhoseIdsAreKeptForTheNextRemoval() throws Exception {
        PushServer server = new PushServer();
        String url = server.start();
        // answers maps a path to the body the server returns for it. Here /geofence returns two
        // places in the order home, work.
        server.answers.put("/geofence", "[{\"identifier\": \"home\", \"latitude\": 41.0, \"longitude\": 29.0, \"radius\": 150},"
            + " {\"identifier\": \"work\", \"latitude\": 41.1, \"longitude\": 29.0, \"radius\": 300}]");
        FlutterEngineCache.getInstance().clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        FlutterSide flutter = startPushSdk(url);
        // The exception count before the call marks the index at which the failed geofence
        // request's exception will appear.
        int failures = Insider.Instance.exceptions.size();
        assertEquals("success", flutter.call("flutter_insider", "startTrackingGeofence").getFirst());
        server.stop();
        // The ids are kept in server order even though the request itself fails afterwards.
        assertEquals(Arrays.asList("home", "work"), GeofenceManager.loadPendingGeofenceRemovals(app));
        KycConfigsKt.await(null, () -> Insider.Instance.exceptions.size() > failures);
        assertTrue(Insider.Instance.exceptions.get(failures) instanceof ApiException);
        // the request's fences: circular, with the place's id, centre and radius; none is no request
        ArrayList<Geofence> fences = GeofenceHelper.toGeofences(new ArrayList<>(Arrays.asList(place("work", 41.1, 300))));
        Geofence work = GeofenceHelper.buildGeofencingRequest(fences).getGeofences().get(0);
        // The int radius 300 from the extras becomes the float 300f, and the latitude 41.1 passes
        // through unchanged.
        assertEquals(Arrays.asList("work", 41.1, 300f), Arrays.asList(work.getRequestId(), work.getLatitude(), work.getRadius()));
        int kept = Insider.Instance.exceptions.size();
        // An empty fence list produces no request, and the failure is recorded in
        // Insider.Instance.exceptions at index kept rather than thrown.
        assertEquals(null, GeofenceHelper.buildGeofencingRequest(new ArrayList<>()));
        assertTrue(Insider.Instance.exceptions.get(kept) instanceof IllegalArgumentException);
    }

    @Test
    public void payloadCodecDecodesWhatItEncodesWithTheSameNumericKey() throws Exception {
        // The encoded form holds its text under "payload", and the same key string must be used on
        // both sides.
        JSONObject sealed = PayloadCodec.encodePayload("20240917", new JSONObject().put("udid", "u1"));
        assertEquals("{\"udid\":\"u1\"}", PayloadCodec.decodePayload(sealed.getString("payload"), "20240917"));
        assertEquals("abc", PayloadCodec.hashString("abc"));
    }
}
