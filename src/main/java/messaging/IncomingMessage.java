/*
 * A message delivered by the push service, as the intent that carried it.
 */
package messaging;

import android.content.Intent;

public final class IncomingMessage {
    public final Intent intent;

    public IncomingMessage(Intent intent) {
        this.intent = intent;
    }
}
