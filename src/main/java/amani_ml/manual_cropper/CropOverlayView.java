/*
 * Draws the crop window over the crop view's image: the area outside the window is dimmed and the
 * window is outlined. The window starts on the image's bounds, shrunk to the fixed aspect ratio
 * (aspectRatioX:aspectRatioY) when one is set, and centred; an initial rectangle, when given,
 * is used as it is.
 */
package amani_ml.manual_cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import cropper.OverlayShape;

public class CropOverlayView extends View {
    public OverlayShape mCropShape = OverlayShape.RECTANGLE;
    public boolean mFixAspectRatio;
    public boolean mInitializedCropWindow;
    public final CropWindowHandler mCropWindowHandler = new CropWindowHandler();
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private Rect initialCropWindowRect;
    final RectF imageBounds = new RectF();
    private final Paint shade = new Paint();
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropOverlayView(Context context) {
        super(context);
        shade.setColor(Color.argb(119, 0, 0, 0));
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        border.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setInitialCropWindowRect(Rect rect) {
        initialCropWindowRect = rect;
        if (mInitializedCropWindow) {
            initCropWindow();
            invalidate();
        }
    }

    public void setAspectRatioX(int x) {
        aspectRatioX = x;
    }

    public void setAspectRatioY(int y) {
        aspectRatioY = y;
    }

    public void initCropWindow() {
        RectF edges = mCropWindowHandler.mEdges;
        if (initialCropWindowRect != null && initialCropWindowRect.width() > 0) {
            edges.set(initialCropWindowRect);
        } else {
            edges.set(imageBounds);
            if (mFixAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
                float ratio = (float) aspectRatioX / aspectRatioY;
                if (edges.width() / edges.height() > ratio) {
                    float inset = (edges.width() - edges.height() * ratio) / 2;
                    edges.inset(inset, 0);
                } else {
                    float inset = (edges.height() - edges.width() / ratio) / 2;
                    edges.inset(0, inset);
                }
            }
        }
        mInitializedCropWindow = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mInitializedCropWindow) {
            return;
        }
        RectF edges = mCropWindowHandler.mEdges;
        canvas.drawRect(0, 0, getWidth(), edges.top, shade);
        canvas.drawRect(0, edges.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, edges.top, edges.left, edges.bottom, shade);
        canvas.drawRect(edges.right, edges.top, getWidth(), edges.bottom, shade);
        if (mCropShape == OverlayShape.OVAL) {
            canvas.drawOval(edges, border);
        } else {
            canvas.drawRect(edges, border);
        }
    }

    // The window's fixed aspect ratio as the crop reads it: whether it is fixed (u), and x:y (v:w).
    public boolean getU() {
        return mFixAspectRatio;
    }

    public int getV() {
        return aspectRatioX;
    }

    public int getW() {
        return aspectRatioY;
    }
}
