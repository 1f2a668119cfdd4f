/*
 * Passes a browser-tab session's callbacks on to the client's callback.
 */
package browsertabs;

import android.os.Bundle;

public final class SessionCallbackRelay {
    public final ClientCallback clientCallback;

    public SessionCallbackRelay(ClientCallback clientCallback) {
        this.clientCallback = clientCallback;
    }

    /** The client's session callback. */
    public interface ClientCallback {
        void onWarmupCompleted(Bundle extras);
    }
}
