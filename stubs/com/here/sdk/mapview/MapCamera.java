/*
 * Stand-in for the HERE SDK's MapCamera: keeps the zoom level and the point of the last zoom.
 * zoomBy multiplies the map scale by the factor, which adds log2(factor) to the zoom level.
 */
package com.here.sdk.mapview;

import com.here.sdk.core.Point2D;

public class MapCamera {
    private double zoomLevel = 14;
    private Point2D zoomOrigin;

    public void zoomBy(double factor, Point2D origin) {
        zoomLevel += Math.log(factor) / Math.log(2);
        zoomOrigin = origin;
    }

    public State getState() {
        return new State(zoomLevel, zoomOrigin);
    }

    public static final class State {
        public final double zoomLevel;
        public final Point2D zoomOrigin;

        State(double zoomLevel, Point2D zoomOrigin) {
            this.zoomLevel = zoomLevel;
            this.zoomOrigin = zoomOrigin;
        }
    }
}
