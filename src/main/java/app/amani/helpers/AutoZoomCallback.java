/*
 * Carries the parameters of one zoom request for a ZoomController. It handles a failed
 * request by logging a warning and clearing the controller's zooming flag.
 */
package app.amani.helpers;

import android.util.Log;

import logging.TaggedLogger;

public final class AutoZoomCallback {

    public final float initialZoom;

    public final ZoomRange zoomRange;

    public final float zoomRatio;

    public final ZoomCallback callback;
    public final ZoomController controller;

    public AutoZoomCallback(ZoomController controller, ZoomCallback callback, float initialZoom,
            ZoomRange zoomRange, float zoomRatio) {
        this.callback = callback;
        this.initialZoom = initialZoom;
        this.zoomRange = zoomRange;
        this.zoomRatio = zoomRatio;
        this.controller = controller;
    }

    public final void onZoomFailed(Throwable error) {
        TaggedLogger logger = ZoomController.LOGGER;
        String message = "Unable to set zoom to " + this.zoomRatio;
        // Level 5 is Log.WARN. The check uses the logger's own tag, while the message is written
        // under the AutoZoom tag.
        if (Log.isLoggable(logger.tag, 5)) {
            Log.w("AutoZoom", logger.format(message), error);
        }
        // This runs whether or not the warning was logged, so a failure always clears the flag.
        this.controller.zoomRunning.set(false);
    }
}
