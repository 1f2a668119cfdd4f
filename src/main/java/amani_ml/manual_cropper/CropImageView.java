/*
 * Shows a photo to be cropped with a crop window over it. setBitmap takes the photo and its
 * rotation (the source uri and sample size are not needed to show it); the image is fitted by
 * mScaleType and zoomed by mZoom, and on each layout the overlay learns the image's bounds and
 * sets up its window.
 */
package amani_ml.manual_cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cropper.ImageScaleType;

public class CropImageView extends FrameLayout {
    public final CropOverlayView mCropOverlayView;
    public ImageScaleType mScaleType = ImageScaleType.FIT_CENTER;
    public float mZoom = 1.0f;
    public float mZoomOffsetX;
    public float mZoomOffsetY;
    private final ImageView imageView;
    private Bitmap bitmap;
    private int degreesRotated;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        mCropOverlayView = new CropOverlayView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mCropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBitmap(Bitmap bitmap, int degreesRotated, Uri imageUri, int loadSampleSize, int exifDegrees) {
        this.bitmap = bitmap;
        this.degreesRotated = degreesRotated + exifDegrees;
        imageView.setImageBitmap(bitmap);
        mCropOverlayView.mInitializedCropWindow = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        if (mScaleType == ImageScaleType.CENTER_INSIDE) {
            scale = Math.min(scale, 1.0f);
        }
        scale *= mZoom;
        float dx = (getWidth() - bitmap.getWidth() * scale) / 2 + mZoomOffsetX;
        float dy = (getHeight() - bitmap.getHeight() * scale) / 2 + mZoomOffsetY;
        Matrix matrix = new Matrix();
        matrix.postRotate(degreesRotated, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        matrix.postScale(scale, scale);
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
        mCropOverlayView.imageBounds.set(dx, dy, dx + bitmap.getWidth() * scale, dy + bitmap.getHeight() * scale);
        if (!mCropOverlayView.mInitializedCropWindow) {
            mCropOverlayView.initCropWindow();
            mCropOverlayView.invalidate();
        }
    }
}
