/*
 * Stand-in for the Volley HTTP library's request (not served): a request is delivered its result
 * or its error, keeps the markers of its way, and is finished once, with a reason.
 */
package netrequests;

import java.util.ArrayList;
import java.util.List;

public abstract class QueuedRequest {
    public final Object lock = new Object();
    public ErrorCallback errorListener;
    public final List<String> markers = new ArrayList<>();
    private boolean canceled;
    public String finishedWith;

    protected QueuedRequest(ErrorCallback errorListener) {
        this.errorListener = errorListener;
    }

    public abstract void deliverResponse(Object result);

    public void cancel() {
        synchronized (lock) {
            canceled = true;
            errorListener = null;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    public void addMarker(String marker) {
        markers.add(marker);
    }

    public void finish(String reason) {
        addMarker(reason);
        finishedWith = reason;
    }
}
