/*
 * Told when the bitmap of an image request has been loaded.
 */
package cart;

import android.graphics.Bitmap;

import images.ImageRequest;

public interface CartSummaryView {
    void onBitmapLoaded(ImageRequest request, Bitmap bitmap);
}
