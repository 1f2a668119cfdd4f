/*
 * Stand-in for the push/marketing SDK's log messages (not served).
 */
package com.pelteno.insider;

public enum T0_2 {
    retriedQueuedRequests("Retried queued requests:"),
    finishedRetriedRequests("Finished retrying queued requests."),
    visitListingPage("Visited listing page:"),
    reinitSessionStopCompleted("Session stopped for reinit with partner name:"),
    sessionPayloadServiceIsRunning("Session payload service is running."),
    sessionStopRequest("Session stop request:"),
    sessionPayloadServiceIsRunningButNotFoundStoredData("Session payload service found no stored data."),
    sessionPayloadServiceIsStopped("Session payload service stopped:");

    private final String message;

    T0_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
