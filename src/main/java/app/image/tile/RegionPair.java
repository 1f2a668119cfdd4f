/*
 * Holds a source and a destination rectangle plus separate x and y scale values.
 */
package app.image.tile;

import android.graphics.RectF;

public final class RegionPair {
    public RectF dstRect;
    public float scaleX;
    public float scaleY;
    public RectF srcRect;
}
