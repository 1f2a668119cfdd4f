/*
 * The scanner's viewfinder: a square frame (5/8 of the view's shorter side, centred) over the
 * camera preview, with the area around it dimmed. rect is the frame in view pixels; it is null
 * until the view has a size.
 */
package scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class Viewfinder extends View {
    public Rect rect;
    private final Paint mask = new Paint();
    private final Paint border = new Paint();

    public Viewfinder(Context context) {
        super(context);
        mask.setColor(Color.argb(0x60, 0, 0, 0));
        border.setColor(Color.GREEN);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(4);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        int side = Math.min(w, h) * 5 / 8;
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        rect = new Rect(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rect == null) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), rect.top, mask);
        canvas.drawRect(0, rect.bottom, getWidth(), getHeight(), mask);
        canvas.drawRect(0, rect.top, rect.left, rect.bottom, mask);
        canvas.drawRect(rect.right, rect.top, getWidth(), rect.bottom, mask);
        canvas.drawRect(rect, border);
    }
}
