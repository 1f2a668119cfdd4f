/*
 * The document frame drawn over the camera preview: a rectangle of the document's aspect ratio
 * (width to height), as wide as the view less cropMargin on each side and centred in the top
 * cropHeight pixels, with the area outside it dimmed. cropRect gives the frame in view pixels.
 */
package com.meltenia.screens.document_capture.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DocumentCropperView extends View {
    public double aspectRatio = 1.586;
    public int viewWidth;
    public int cropHeight;
    public int cropMargin;
    private final Paint shade = new Paint();
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DocumentCropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(Color.argb(140, 0, 0, 0));
        frame.setStyle(Paint.Style.STROKE);
        frame.setColor(Color.WHITE);
        frame.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public RectF cropRect() {
        float width = (viewWidth > 0 ? viewWidth : getWidth()) - 2f * cropMargin;
        float height = (float) (width / aspectRatio);
        float area = cropHeight > 0 ? cropHeight : getHeight();
        float top = Math.max(0f, (area - height) / 2f);
        return new RectF(cropMargin, top, cropMargin + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF rect = cropRect();
        canvas.drawRect(0, 0, getWidth(), rect.top, shade);
        canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, shade);
        canvas.drawRect(rect.right, rect.top, getWidth(), rect.bottom, shade);
        canvas.drawRect(rect, frame);
    }
}
