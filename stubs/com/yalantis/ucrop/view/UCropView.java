/*
 * Stand-in for the uCrop library's crop view (not served): a frame holding the image view (a)
 * that shows the picture under a crop rectangle (t) of a target aspect ratio (v). b scales the
 * picture to cover the rectangle, j centres it there.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class UCropView extends FrameLayout {
    public final CropImageView a;

    public UCropView(Context context) {
        super(context);
        a = new CropImageView(context);
        addView(a);
    }

    public static class CropImageView extends ImageView {
        public float v;
        public final RectF t = new RectF();
        public float minScale = 1f;
        private int imageWidth;
        private int imageHeight;

        public CropImageView(Context context) {
            super(context);
            setScaleType(ScaleType.MATRIX);
        }

        public void b(int drawableWidth, int drawableHeight) {
            imageWidth = drawableWidth;
            imageHeight = drawableHeight;
            minScale = Math.max(t.width() / drawableWidth, t.height() / drawableHeight);
        }

        public void j(boolean animate) {
            Matrix matrix = new Matrix();
            matrix.setScale(minScale, minScale);
            matrix.postTranslate(t.centerX() - imageWidth * minScale / 2f, t.centerY() - imageHeight * minScale / 2f);
            setImageMatrix(matrix);
        }
    }
}
