/*
 * Draws a translucent overlay tinted from AppPreferences over the whole view and erases a cutout
 * from it: an oval while aspectRatio is null, and a stroked rectangle otherwise. Callers set the
 * public width, height and aspectRatio fields, and onDraw reads them on every frame. onDraw then
 * invalidates itself, so the view redraws continuously. The rectangle comes from computeCutoutRect
 * and is saved to SelfieCutoutState.cutoutRect.
 */
package com.meltenia.screens.selfie.selfie_manual;

import app.amani.helpers.AppPreferences;
import helpers.SelfieCutoutState;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SelfieCameraView extends FrameLayout {
    /**
     * Static and reassigned by every constructor, so all instances share the paints of the most
     * recently built view.
     */
    public static Paint strokePaint;
    public boolean firstDraw;
    public static Paint clearPaint;

    public Double aspectRatio;
    public int width;
    public int height;

    // constructor
    public SelfieCameraView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        int overlayColor = Color.parseColor("#50000000");

        // DP attributes
        float dp = getResources().getDisplayMetrics().density;

        firstDraw = true;

        // paint that clears the cutout area
        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setAntiAlias(true);


        // ViewGroups skip onDraw by default, so without this the overlay would never be drawn.
        setWillNotDraw(false);
        // Drawing into its own layer lets the CLEAR paint erase only this view's pixels, so
        // whatever lies behind the view shows through the cutout.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        strokePaint = new Paint();

        Paint backgroundPaint = new Paint();
        backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        Canvas extraCanvas = new Canvas();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint paint1 = new Paint();
        paint1.setStyle(Paint.Style.FILL);
        // Throws unless the preference holds a string that Color.parseColor accepts; the alpha set
        // next replaces any alpha that string carried.
        paint1.setColor(Color.parseColor(AppPreferences.getAppBackgroundColor(getContext())));

        paint1.setAlpha(165);
        canvas.drawPaint(paint1);


        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(4);

        if (aspectRatio == null) {
            // For width = height = 1000: margin is 200, outlineSize 800, ovalWidth 600, dx 200 and
            // dy 100, so the oval is (200, 100, 800, 900).
            double margin = width * 0.2;
            double outlineSize = width - margin * 1.0;
            double ovalWidth = Double.valueOf(outlineSize).intValue() * 0.75;
            int dx = (int) ((height - ovalWidth) / 2.0);
            int dy = (int) (width - outlineSize) / 2;
            int x2 = (int) (dx + ovalWidth);
            int y2 = (int) (dy + outlineSize);

            RectF area = new RectF(dx, dy, x2, y2);

            // the first frame draws an empty oval
            if (this.firstDraw) {
                // A zero-size oval draws nothing, so the first frame shows the overlay with no
                // hole.
                RectF rf = new RectF(0, 0, 0, 0);
                this.firstDraw = false;
                // clear the oval area
                canvas.drawOval(rf, clearPaint);
                // draw border around the oval area
                canvas.drawOval(rf, strokePaint);

            } else {
                strokePaint.setColor(Color.WHITE);
                // clear the oval area
                canvas.drawOval(area, clearPaint);
                // draw border around the oval area

                canvas.drawOval(area, strokePaint);

            }
        } else {

            RectF cutout = computeCutoutRect(width, height, aspectRatio);

            // clear the cutout area

            canvas.drawRect(cutout, clearPaint);
            // draw border around the cutout

            canvas.drawRect(cutout, strokePaint);
            SelfieCutoutState.cutoutRect = cutout;

        }
        // Schedules the next frame at once, so drawing repeats for as long as the view is shown.
        invalidate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // Consumes every touch, so views beneath the overlay receive none.
        invalidate();
        return true;
    }

    /*----------------------------------------------------------*/


    public static RectF computeCutoutRect(Integer width, Integer height, Double aspectRatio) {
        // The rectangle is 55% of width tall, starts at SelfieCutoutState.cutoutTop and is centred
        // on height/2; null arguments throw when unboxed.
        int dimens = SelfieCutoutState.cutoutTop;
        if (aspectRatio < 1.0) {
            // For width = height = 1000 and aspectRatio 0.5: the side is 550, the span is 550 ×
            // 0.5 × 1.04 = 286 and the offset is 357, so left is 357 and right is 643.
            double sdks = width * 0.45;
            double rectSide = width - 1.0*sdks;
            int i = Double.valueOf(rectSide).intValue();
            double ssds = i * aspectRatio * 1.04;
            double offset = (height - ssds) / 2;
            int dx = Double.valueOf(offset).intValue();
            int x2 = (int) (height - (float) offset);
            int y1 = dimens;
            int y2 = (int) (y1 + rectSide);

            return new RectF(dx, y1, x2, y2);

        } else {
            double sdks = width * 0.45;
            double rectSide = width - 1.0*sdks;
            int i = Double.valueOf(rectSide).intValue();
            double ssds = i / aspectRatio;
            double offset = (height - ssds) / 2;
            int dx = Double.valueOf(offset).intValue();
            int x2 = (int) (height - (float) offset);
            int y1 = dimens;
            int y2 = (int) (y1 + rectSide);

            return new RectF(dx, y1, x2, y2);
        }

    }

}
