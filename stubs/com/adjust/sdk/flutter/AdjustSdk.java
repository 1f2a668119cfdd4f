/*
 * Stand-in for the attribution SDK's Flutter plugin class (a Flutter plugin, not served): its
 * link hand-off goes on to the served attribution SDK, com.adjust.sdk.Adjust.
 */
package com.adjust.sdk.flutter;

import android.content.Context;
import android.net.Uri;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustDeeplink;

public class AdjustSdk {
    public static void appWillOpenUrl(Uri url, Context context) {
        if (url != null) {
            Adjust.processDeeplink(new AdjustDeeplink(url), context);
        }
    }
}
