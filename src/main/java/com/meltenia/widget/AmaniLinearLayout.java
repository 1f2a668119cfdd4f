/*
 * Layout offering the same background styling as AmaniButton without the alpha handling: a
 * GradientDrawable is filled, given a 4-pixel stroke and rounded.
 */
package com.meltenia.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public  class AmaniLinearLayout extends ConstraintLayout {


    public AmaniLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void applyBackgroundStyle(Drawable background, String backgroundColor, String strokeColor, float stokeAlpha,String strokeAlphaColor, int radius) {
        setBackground(background);
        // Throws ClassCastException unless the background is a GradientDrawable.
        GradientDrawable bg = (GradientDrawable) getBackground();
        // An empty or null backgroundColor keeps the drawable's own fill; strokeColor must always
        // parse.
        if (!TextUtils.isEmpty(backgroundColor)) bg.setColor(ColorStateList.valueOf(Color.parseColor(backgroundColor)));

        bg.setStroke(4, ColorStateList.valueOf(Color.parseColor(strokeColor)));
        bg.setCornerRadius(radius);
        invalidate();
    }
}
