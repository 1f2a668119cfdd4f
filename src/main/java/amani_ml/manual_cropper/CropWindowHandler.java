/*
 * Keeps the edges of the crop window, in the overlay's own coordinates.
 */
package amani_ml.manual_cropper;

import android.graphics.RectF;

public final class CropWindowHandler {
    public final RectF mEdges = new RectF();
}
