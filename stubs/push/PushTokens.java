/*
 * Stand-in for the push services' token API (HMS and FCM instance IDs, not served): fetchToken
 * gives the token the service holds for an app ID, one per app ID and provider, made on first
 * fetch (null without an app ID); onTokenReceived keeps the latest token per provider, as the SDK
 * would register it.
 */
package push;

import android.content.Context;

import app.runtime.PushProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class PushTokens {
    private static final Map<String, String> issued = new HashMap<>();
    public static final Map<PushProvider, String> received = new HashMap<>();

    private PushTokens() {
    }

    public static synchronized String fetchToken(Context context, PushProvider provider, String appId) {
        if (appId == null) return null;
        return issued.computeIfAbsent(provider + ":" + appId, k -> UUID.randomUUID().toString());
    }

    public static synchronized void onTokenReceived(String token, PushProvider provider) {
        received.put(provider, token);
    }
}
