/*
 * Stand-in for the HERE SDK's MapSurface, the map drawn on the car's surface (the HERE renderer
 * can't be had here). It has one camera and a viewport of 0 x 0: no car surface is handed to it.
 */
package com.here.sdk.mapview;

import com.here.sdk.core.Size2D;

public class MapSurface {
    private final MapCamera camera = new MapCamera();
    private final Size2D viewportSize = new Size2D(0, 0);

    public MapCamera getCamera() {
        return camera;
    }

    public Size2D getViewportSize() {
        return viewportSize;
    }
}
