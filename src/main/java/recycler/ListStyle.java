/*
 * Look of the location picker's list: a one-pixel divider line under every row.
 */
package recycler;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ListStyle extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public ListStyle() {
        paint.setColor(Color.parseColor("#1F000000"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves one pixel below each item, so the line onDraw paints falls in that gap and not
        // over the next row.
        outRect.bottom = 1;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only children currently attached are visited, so each visible row gets a line from its
        // left to its right edge, one pixel tall, starting at its bottom.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + 1, paint);
        }
    }
}
