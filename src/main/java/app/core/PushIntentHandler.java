/*
 * Handles push-notification intents that reach an activity. It reads campaign extras into maps for
 * logging and session events, and it routes deep-link extras to an external browser, the in-app
 * browser activity or a URL-scheme view. handlePushIntent picks one route by extra precedence, and
 * handleInteractiveDeeplink first copies the chosen link out of a JSON extra. Shared state lives
 * in static fields of F0_2, which these methods both read and set. Every method reports exceptions
 * to Insider.Instance.putException rather than throwing.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import com.pelteno.insider.E0_2;
import com.pelteno.insider.F0_2;
import com.pelteno.insider.Insider;
import com.pelteno.insider.InsiderInappActivity;
import com.pelteno.insider.d0_2;
import com.pelteno.insider.p_2;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public abstract class PushIntentHandler {

    /**
     * Returns null when camp_id, camp_type or variant_id is missing, or when any parse fails. All
     * five ids are parsed whatever the log type, including received_at and sent_at, so a missing
     * or non-numeric value in any of them yields null.
     */
    public static ConcurrentHashMap buildCampaignMap(Intent intent, d0_2 logType) {
        try {
            if (intent.hasExtra("camp_id") && intent.hasExtra("camp_type") && intent.hasExtra("variant_id")) {
                ConcurrentHashMap pushMap = new ConcurrentHashMap();

                int campId = Integer.parseInt(intent.getStringExtra("camp_id"));
                int campType = Integer.parseInt(intent.getStringExtra("camp_type"));
                int variantId = Integer.parseInt(intent.getStringExtra("variant_id"));
                int receivedAt = Integer.parseInt(intent.getStringExtra("received_at"));
                int sentAt = Integer.parseInt(intent.getStringExtra("sent_at"));

                pushMap.put("camp_id", campId);
                pushMap.put("camp_type", campType);
                pushMap.put("variant_id", variantId);
                // EVENT maps add the button id only when buttonId is present, defaulting to 0. LOG
                // maps add the two timestamps, and any other type gets neither.
                if (logType == com.pelteno.insider.d0_2.EVENT && intent.hasExtra("buttonId")) {
                    pushMap.put("button_id", intent.getIntExtra("buttonId", 0));
                } else if (logType == com.pelteno.insider.d0_2.LOG) {
                    pushMap.put("received_at", receivedAt);
                    pushMap.put("sent_at", sentAt);
                }

                // journey_id is optional, but a non-numeric value fails the whole map.
                if (intent.hasExtra("journey_id")) {
                    pushMap.put("journey_id", Integer.parseInt(intent.getStringExtra("journey_id")));
                }
                return pushMap;
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return null;
    }

    public static void handleInteractiveDeeplink(Activity context, Intent intent) {
        try {
            // ins_push_buttons takes precedence over interactive_deeplink when both are present.
            JSONObject actionJson;
            if (intent.hasExtra("ins_push_buttons")) {
                actionJson = new JSONObject(intent.getStringExtra("ins_push_buttons"));
            } else if (intent.hasExtra("interactive_deeplink")) {
                actionJson = new JSONObject(intent.getStringExtra("interactive_deeplink"));
            } else {
                return;
            }
            // Link keys are checked in the order external, internal, URL scheme, and only the
            // first one found is copied into the intent and opened.
            if (actionJson.has("ins_dl_external")) {
                intent.putExtra("ins_dl_external", actionJson.getString("ins_dl_external"));
                E0_2.F(intent, actionJson);
                intent.removeExtra("interactive_deeplink");
                intent.removeExtra("ins_push_buttons");
                openExternalBrowser(context, intent);
            } else if (actionJson.has("ins_dl_internal")) {
                intent.putExtra("ins_dl_internal", actionJson.getString("ins_dl_internal"));
                E0_2.F(intent, actionJson);
                intent.removeExtra("interactive_deeplink");
                intent.removeExtra("ins_push_buttons");
                PushIntentHandler.openInternalBrowser(context, intent);
            } else if (actionJson.has("ins_dl_url_scheme")) {
                intent.putExtra("ins_dl_url_scheme", actionJson.getString("ins_dl_url_scheme"));
                E0_2.F(intent, actionJson);
                intent.removeExtra("interactive_deeplink");
                intent.removeExtra("ins_push_buttons");
                PushIntentHandler.openUrlSchemeLink(context, intent);
            } else {
                // With no link key, every JSON entry is copied into the intent as a string extra
                // before E0_2.F runs, and no activity is started.
                Iterator<String> iter = actionJson.keys();
                String key;
                intent.removeExtra("interactive_deeplink");
                intent.removeExtra("ins_push_buttons");
                while (iter.hasNext()) {
                    key = iter.next();
                    intent.putExtra(key, String.valueOf(actionJson.get(key)));
                }
                E0_2.F(intent, actionJson);
            }
            p_2.d("push", "Interactive deep link has been handled.", actionJson, "StaticUtils-getImageForPush");
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public static void trackPushSession(Intent intent) {
        try {
            p_2.j("push", "setPushEvents method is triggered.", new JSONObject().put("isInternalBrowserOpen", F0_2.o).put("isSessionStartFromPush", F0_2.p).put("pushInapp", intent.hasExtra("push_inapp") || intent.hasExtra("enhanced_push_inapp")), "InsiderActivity-setPushEvents");
            // Session events fire only when F0_2.p is set and F0_2.o is not. handlePushClick sets
            // F0_2.p when it logs a click, so it must run first for that click to count.
            if (!F0_2.o && F0_2.p) {
                Insider.Instance.tagEvent("session_start_from_push").build();
                // The EVENT variant of the campaign map carries button_id instead of the
                // timestamps.
                Insider.Instance.tagEvent("push_session").addParameters(buildCampaignMap(intent, com.pelteno.insider.d0_2.EVENT)).build();
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public static void handlePushClick(Intent intent) {
        try {
            JSONObject logObject;
            // isSetPush marks an intent whose click was already logged, so handling the same
            // intent again does not log it twice.
            if (intent.hasExtra("camp_id") && intent.hasExtra("camp_type") && intent.hasExtra("variant_id") && !intent.hasExtra("isSetPush")) {
                F0_2.p = true;
                ConcurrentHashMap campaignMap = buildCampaignMap(intent, com.pelteno.insider.d0_2.LOG);
                // This map is null if received_at or sent_at is missing, because buildCampaignMap
                // parses all five ids.
                Insider.Instance.putPushLog(campaignMap);

                if (intent.hasExtra("carousel") || intent.hasExtra("slider") || intent.hasExtra("discovery")) {
                    Insider.Instance.putInteractiveLog(intent, "camp_id", "camp_type", "variant_id");
                }

                intent.putExtra("isSetPush", true);
                logObject = E0_2.P(campaignMap);
            } else {
                // Intents without campaign ids are logged only when thread-id equals
                // "insider-test-push". String.valueOf stores a missing title or message as "null".
                if (!intent.hasExtra("thread-id") || !intent.getStringExtra("thread-id").equals("insider-test-push")) {
                    return;
                }
                ConcurrentHashMap campaignMap = new ConcurrentHashMap();
                campaignMap.put("thread-id", String.valueOf(intent.getStringExtra("thread-id")));
                campaignMap.put("title", String.valueOf(intent.getStringExtra("title")));
                campaignMap.put("message", String.valueOf(intent.getStringExtra("message")));
                logObject = E0_2.P(campaignMap);
            }
            p_2.j("push", "Push clicked.", logObject, "InsiderActivity-setNotificationData");
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public static void handlePushIntent(Activity context, Intent intent) {
        try {
            // Only one branch runs, in this order of precedence. The external route also requires
            // shouldProceed(); when that is false, an intent with only ins_dl_external falls
            // through to the final branch.
            if (intent.hasExtra("push_inapp") || intent.hasExtra("enhanced_push_inapp")) {
                E0_2.F(intent, null);
                intent.removeExtra("push_inapp");
                intent.removeExtra("enhanced_push_inapp");
            } else if (intent.hasExtra("ins_push_buttons") || intent.hasExtra("interactive_deeplink")) {
                PushIntentHandler.handleInteractiveDeeplink(context, intent);
            } else if (intent.hasExtra("ins_dl_external") && Insider.Instance.shouldProceed()) {
                E0_2.F(intent, null);
                openExternalBrowser(context, intent);
            } else if (intent.hasExtra("ins_dl_internal")) {
                E0_2.F(intent, null);
                PushIntentHandler.openInternalBrowser(context, intent);
            } else if (intent.hasExtra("ins_dl_url_scheme")) {
                E0_2.F(intent, null);
                PushIntentHandler.openUrlSchemeLink(context, intent);
            } else {
                E0_2.F(intent, null);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public static void openExternalBrowser(Activity context, Intent intent) {
        try {
            String urlText = intent.getStringExtra("ins_dl_external");
            // Trimming tolerates surrounding whitespace. URLUtil.isValidUrl rejects null, so a
            // missing extra is reported as "Invalid URL: null".
            if (urlText != null) urlText = urlText.trim();
            if (URLUtil.isValidUrl(urlText)) {
                Intent openBrowserIntent = new Intent(Intent.ACTION_VIEW);
                openBrowserIntent.setData(Uri.parse(urlText));
                openBrowserIntent.putExtra("browserType", "ins_dl_external");
                // The extra is removed only after validation, so an invalid URL stays on the
                // intent. F0_2.r is set before the activity starts.
                intent.removeExtra("ins_dl_external");
                F0_2.r = true;
                context.startActivity(openBrowserIntent);
                p_2.j("push", "External browser activity is started.", new JSONObject(), "InsiderActivity-startExternalBrowser");
            } else {
                Insider.Instance.putException(new Exception("Invalid URL: " + urlText));
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public static void openInternalBrowser(Activity context, Intent intent) {
        try {
            String urlText = intent.getStringExtra("ins_dl_internal");
            if (urlText != null) urlText = urlText.trim();
            if (URLUtil.isValidUrl(urlText)) {
                // The copy of the extras is stored in F0_2.q before the link extra is removed, so
                // the copy still contains ins_dl_internal.
                Intent activityReturn = new Intent().putExtras(intent);
                F0_2.q = activityReturn;
                Intent openBrowserIntent = new Intent(context, InsiderInappActivity.class);
                openBrowserIntent.putExtra("url", urlText);
                openBrowserIntent.putExtra("keepActivity", true);
                openBrowserIntent.putExtra("browserType", "ins_dl_internal");
                intent.removeExtra("ins_dl_internal");
                // Started for a result with request code 1, which comes back to the calling
                // activity.
                context.startActivityForResult(openBrowserIntent, 1);
            } else {
                Insider.Instance.putException(new Exception("Invalid URL: " + urlText));
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public static void openUrlSchemeLink(Activity context, Intent intent) {
        try {
            String urlText = intent.getStringExtra("ins_dl_url_scheme");
            // A null extra makes Uri.parse throw, and the catch reports it. Any other string goes
            // to ACTION_VIEW, and a missing handler is reported the same way.
            Intent openBrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlText));
            // Tagged with the same browser type value that openExternalBrowser uses.
            openBrowserIntent.putExtra("browserType", "ins_dl_external");
            F0_2.r = true;
            context.startActivity(openBrowserIntent);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
