/*
 * Stand-in for the HERE SDK's Point2D: a point in the map view's pixel coordinates.
 */
package com.here.sdk.core;

public final class Point2D {
    public double x;
    public double y;

    public Point2D(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
