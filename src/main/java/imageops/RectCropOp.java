/*
 * Cuts a rectangle out of an image, clamped to the image's bounds (the landmark model's crop of a
 * face).
 */
package imageops;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import org.tensorflow.lite.support.image.ImageOperator;
import org.tensorflow.lite.support.image.TensorImage;

/**
 * Crops a TensorImage's bitmap to a fixed rectangle, first clamped to the image's bounds. The
 * output size and inverseTransform use the same clamp, so points found in the crop map back to the
 * full image.
 */
public final class RectCropOp implements ImageOperator {
    private final RectF rect;

    public RectCropOp(RectF rect) {
        this.rect = rect;
    }

    /**
     * Casts truncate the float edges. The right and bottom edges stay at least one pixel past left
     * and top, so the crop is never empty. For example, a left of -5 and a right of 300 on a
     * 200-wide image give 0..200.
     */
    private Rect clamped(int width, int height) {
        int left = (int) Math.max(rect.left, 0f);
        int top = (int) Math.max(rect.top, 0f);
        int right = (int) Math.min(rect.right, width);
        int bottom = (int) Math.min(rect.bottom, height);
        return new Rect(left, top, Math.max(right, left + 1), Math.max(bottom, top + 1));
    }

    @Override
    public TensorImage apply(TensorImage image) {
        Bitmap source = image.getBitmap();
        Rect area = clamped(source.getWidth(), source.getHeight());
        image.load(Bitmap.createBitmap(source, area.left, area.top, area.width(), area.height()));
        return image;
    }

    @Override
    public int getOutputImageWidth(int inputImageHeight, int inputImageWidth) {
        // The interface passes the height first, so the arguments are swapped to match the order
        // clamped takes.
        return clamped(inputImageWidth, inputImageHeight).width();
    }

    @Override
    public int getOutputImageHeight(int inputImageHeight, int inputImageWidth) {
        return clamped(inputImageWidth, inputImageHeight).height();
    }

    @Override
    public PointF inverseTransform(PointF point, int inputImageHeight, int inputImageWidth) {
        Rect area = clamped(inputImageWidth, inputImageHeight);
        // Adds back the crop's top-left offset.
        return new PointF(point.x + area.left, point.y + area.top);
    }
}
