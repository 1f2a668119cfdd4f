/*
 * The manual selfie screen's cutout, shared between its overlay view and the screens that frame
 * the capture: where the cutout starts from the top, and the rectangle last drawn.
 */
package helpers;

import android.graphics.RectF;

public final class SelfieCutoutState {
    public static int cutoutTop;
    public static RectF cutoutRect;

    private SelfieCutoutState() {
    }
}
