/*
 * Shows a photo to be cropped with a crop window over it. setBitmap takes the photo, its rotation,
 * the uri it was loaded from and the sample size it was loaded at (x); the image is fitted by
 * mScaleType and zoomed by mZoom, and on each layout the overlay learns the image's bounds and
 * sets up its window. The crop reads the photo (i), its view (a), the overlay (b), the rotation
 * (k), the flips (l, m), the uri (w) and the window's corners on the original photo (c());
 * writeCroppedImage writes the crop of the photo to a file as a JPEG.
 */
package amani_ml.manual_cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cropper.CropBitmapUtils;
import cropper.ImageScaleType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropImageView extends FrameLayout {
    public final CropOverlayView mCropOverlayView;
    public ImageScaleType mScaleType = ImageScaleType.FIT_CENTER;
    public float mZoom = 1.0f;
    public float mZoomOffsetX;
    public float mZoomOffsetY;
    private final ImageView imageView;
    private Bitmap bitmap;
    private int degreesRotated;
    private Uri imageUri;
    public int x = 1;
    public boolean flipHorizontally;
    public boolean flipVertically;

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
        this.imageUri = imageUri;
        this.x = loadSampleSize;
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
        Matrix matrix = new Matrix();
        matrix.postRotate(degreesRotated, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        RectF rotated = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rotated);
        matrix.postTranslate(-rotated.left, -rotated.top);
        float scale = Math.min((float) getWidth() / rotated.width(), (float) getHeight() / rotated.height());
        if (mScaleType == ImageScaleType.CENTER_INSIDE) {
            scale = Math.min(scale, 1.0f);
        }
        scale *= mZoom;
        float dx = (getWidth() - rotated.width() * scale) / 2 + mZoomOffsetX;
        float dy = (getHeight() - rotated.height() * scale) / 2 + mZoomOffsetY;
        matrix.postScale(scale, scale);
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
        mCropOverlayView.imageBounds.set(dx, dy, dx + rotated.width() * scale, dy + rotated.height() * scale);
        if (!mCropOverlayView.mInitializedCropWindow) {
            mCropOverlayView.initCropWindow();
            mCropOverlayView.invalidate();
        }
    }

    public ImageView getA() {
        return imageView;
    }

    public CropOverlayView getB() {
        return mCropOverlayView;
    }

    public Bitmap getI() {
        return bitmap;
    }

    public int getK() {
        return degreesRotated;
    }

    public boolean getL() {
        return flipHorizontally;
    }

    public boolean getM() {
        return flipVertically;
    }

    public Uri getW() {
        return imageUri;
    }

    // The crop window's corners (left top, right top, right bottom, left bottom) on the photo as
    // loaded from its uri: back through the image's matrix, times the sample size.
    public float[] c() {
        RectF edges = mCropOverlayView.mCropWindowHandler.mEdges;
        float[] points = {edges.left, edges.top, edges.right, edges.top, edges.right, edges.bottom, edges.left, edges.bottom};
        Matrix inverse = new Matrix();
        imageView.getImageMatrix().invert(inverse);
        inverse.mapPoints(points);
        for (int n = 0; n < points.length; n++) {
            points[n] *= x;
        }
        return points;
    }

    // The photo cut to the crop window, as ClickHandler's in-memory crop does it, written to file
    // as a JPEG of quality 100; without a file or a photo nothing is written.
    public void writeCroppedImage(File file) {
        if (file == null || bitmap == null) {
            return;
        }
        float[] points = c();
        for (int n = 0; n < points.length; n++) {
            points[n] /= x;
        }
        Bitmap cropped = CropBitmapUtils.cropBitmapWithScale(bitmap, points, degreesRotated, mCropOverlayView.getU(),
                mCropOverlayView.getV(), mCropOverlayView.getW(), 1f, flipHorizontally, flipVertically);
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
