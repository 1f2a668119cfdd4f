/*
 * One automatic zoom request of a ZoomController: its id, time and extra info. A failed request
 * clears the controller's zoomRunning flag.
 */
package app.amani.helpers;

public final class ZoomRequest {
    public final ZoomController zoomController;
    public final int requestId;
    public final long requestTime;
    public final Object requestInfo;

    public ZoomRequest(ZoomController zoomController, int requestId, long requestTime, Object requestInfo) {
        this.zoomController = zoomController;
        this.requestId = requestId;
        this.requestTime = requestTime;
        this.requestInfo = requestInfo;
    }

    public void onZoomFailed(Throwable error) {
        zoomController.zoomRunning.set(false);
    }
}
