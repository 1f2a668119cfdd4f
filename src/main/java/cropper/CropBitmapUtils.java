/*
 * Shared values and crops of the manual cropper: the empty rectangle that clears a crop window's
 * edges, and the crop of a photo by its window's corners, from a bitmap in memory (at a scale) or
 * from the uri it was loaded from (decoded at a sample size), turned by its rotation and flips.
 */
package cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class CropBitmapUtils {
    public static final RectF EMPTY_RECT = new RectF();

    private CropBitmapUtils() {
    }

    // A bitmap cropped from a uri and the sample size it was decoded at.
    public static final class BitmapSampled {
        public final Bitmap bitmap;
        public final int sampleSize;

        BitmapSampled(Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
        }
    }

    public static BitmapSampled cropBitmap(Context context, Uri uri, float[] points, int degreesRotated,
                                           int orgWidth, int orgHeight, boolean fixAspectRatio, int aspectRatioX,
                                           int aspectRatioY, int reqWidth, int reqHeight, boolean flipHorizontally,
                                           boolean flipVertically, int sampleMulti) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleMulti;
        Bitmap decoded;
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            decoded = BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            throw new RuntimeException("Failed to load sampled bitmap: " + uri, e);
        }
        if (decoded == null) {
            throw new RuntimeException("Failed to load sampled bitmap: " + uri);
        }
        // The corners are on the photo at its full size: they are brought to the decoded size.
        float[] scaled = points.clone();
        float factor = (float) decoded.getWidth() / orgWidth;
        for (int n = 0; n < scaled.length; n++) {
            scaled[n] *= factor;
        }
        Bitmap cropped = cropBitmapWithScale(decoded, scaled, degreesRotated, fixAspectRatio, aspectRatioX,
                aspectRatioY, 1f, flipHorizontally, flipVertically);
        if (reqWidth > 0 && reqHeight > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, reqWidth, reqHeight, true);
        }
        return new BitmapSampled(cropped, sampleMulti);
    }

    public static Bitmap cropBitmapWithScale(Bitmap bitmap, float[] points, int degreesRotated, boolean fixAspectRatio,
                                             int aspectRatioX, int aspectRatioY, float scale,
                                             boolean flipHorizontally, boolean flipVertically) {
        Rect rect = cropRect(points, bitmap.getWidth(), bitmap.getHeight(), fixAspectRatio, aspectRatioX, aspectRatioY);
        Matrix matrix = new Matrix();
        matrix.setRotate(degreesRotated);
        matrix.postScale(flipHorizontally ? -scale : scale, flipVertically ? -scale : scale);
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height(), matrix, true);
    }

    // The corners' bounding box inside the photo, narrowed about its centre to x:y when fixed.
    private static Rect cropRect(float[] points, int width, int height, boolean fixAspectRatio,
                                 int aspectRatioX, int aspectRatioY) {
        float left = width, top = height, right = 0, bottom = 0;
        for (int n = 0; n < points.length; n += 2) {
            left = Math.min(left, points[n]);
            right = Math.max(right, points[n]);
            top = Math.min(top, points[n + 1]);
            bottom = Math.max(bottom, points[n + 1]);
        }
        RectF box = new RectF(Math.max(0, left), Math.max(0, top), Math.min(width, right), Math.min(height, bottom));
        if (fixAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (box.width() / box.height() > ratio) {
                box.inset((box.width() - box.height() * ratio) / 2, 0);
            } else {
                box.inset(0, (box.height() - box.width() / ratio) / 2);
            }
        }
        Rect rect = new Rect();
        box.round(rect);
        rect.right = Math.max(rect.right, rect.left + 1);
        rect.bottom = Math.max(rect.bottom, rect.top + 1);
        return rect;
    }
}
