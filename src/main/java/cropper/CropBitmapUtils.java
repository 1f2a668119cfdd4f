/*
 * Shared values of the manual cropper: the empty rectangle that clears a crop window's edges.
 */
package cropper;

import android.graphics.RectF;

public final class CropBitmapUtils {
    public static final RectF EMPTY_RECT = new RectF();

    private CropBitmapUtils() {
    }
}
