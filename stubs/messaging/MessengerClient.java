/*
 * Stand-in for the push service's messenger (Play services' messaging service, not on this
 * machine): one client per process; send keeps each request and answers it at once with an empty
 * reply, as the service does for an acknowledgement.
 */
package messaging;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import tasks.PendingTask;

public final class MessengerClient {
    private static MessengerClient instance;
    public int nextRequestId;
    public final List<OutgoingRequest> sent = new ArrayList<>();

    public static synchronized MessengerClient getInstance(Context context) {
        if (instance == null) {
            instance = new MessengerClient();
        }
        return instance;
    }

    public synchronized PendingTask send(OutgoingRequest request) {
        sent.add(request);
        PendingTask task = new PendingTask();
        task.setResult(new Bundle());
        return task;
    }
}
