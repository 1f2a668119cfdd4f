/*
 * Holds the camera zoom: a pending zoom is applied by update under lock; zoomRunning is set while
 * an automatic zoom request is in flight, and the last applied request is kept.
 */
package app.amani.helpers;

import java.util.concurrent.atomic.AtomicBoolean;

import logging.TaggedLogger;

public final class ZoomController {
    public static final TaggedLogger LOGGER = new TaggedLogger("ZoomController");
    public final Object lock = new Object();
    public final AtomicBoolean zoomRunning = new AtomicBoolean();
    public float pendingZoom = 1.0F;
    public float zoom = 1.0F;
    public int appliedRequestId = -1;

    public void update(boolean notify) {
        zoom = pendingZoom;
    }

    public void onZoomApplied(int requestId, long requestTime, Float zoom, Object requestInfo) {
        appliedRequestId = requestId;
    }
}
