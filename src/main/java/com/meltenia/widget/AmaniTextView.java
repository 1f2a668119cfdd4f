/*
 * Text view helpers that set text and color from a hex string and place a compound drawable. That
 * drawable is either one the caller supplies, shown at the end, or the icon_done resource on a
 * chosen side.
 */
package com.meltenia.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.meltenia.R;

public class AmaniTextView extends AppCompatTextView {

    public AmaniTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setEndDrawable(Drawable drawable, boolean isEndEnable) {
        // When disabled, all four compound drawables are removed, not just the end one.
        if (isEndEnable)
            setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        else
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        setCompoundDrawablePadding(0);
        invalidate();
    }


    public final void setIconGravity(int gravity) {
        // Cases are compared exactly, so Gravity.LEFT and Gravity.RIGHT, which differ from START
        // and END, match nothing and leave the drawables as they were.
        switch (gravity) {
            case Gravity.TOP:
                this.setCompoundDrawablesWithIntrinsicBounds(null,
                        ResourcesCompat.getDrawable(getResources(), R.drawable.icon_done, null), null, null);
                break;

            case Gravity.BOTTOM:
                this.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                        ResourcesCompat.getDrawable(getResources(), R.drawable.icon_done, null));
                break;

            case Gravity.START:
                this.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.drawable.icon_done, null),
                        null, null, null);
                break;


            case Gravity.END:
                this.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        ResourcesCompat.getDrawable(getResources(), R.drawable.icon_done, null), null);
                break;
        }
        // Applied for every gravity, matched or not; the value is in raw pixels, not dp.
        this.setCompoundDrawablePadding((int) 47);
        invalidate();
    }
    public final void setTextWithColor(String text, String color) {
        setText(text);
        setTextColor(Color.parseColor(color));
    }

    @Override
    public final void setTextSize(float size) {
        // Only delegates; declaring it final stops subclasses from overriding text sizing.
        super.setTextSize(size);
    }

}
