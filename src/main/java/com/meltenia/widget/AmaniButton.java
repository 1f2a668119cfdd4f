/*
 * Button styling helpers that take hex color strings and apply them either to the text or to a
 * GradientDrawable background. applyBackgroundStyle fills, strokes and rounds that background,
 * then redraws.
 */
package com.meltenia.widget;

import androidx.appcompat.widget.AppCompatButton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.core.graphics.ColorUtils;

public class AmaniButton extends AppCompatButton {

    public AmaniButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setTextAndColor(String text, String color) {
        setText(text);
        setTextColor(Color.parseColor(color));
    }

    public final void setTextWithDimmedColor(String text, String color) {
        // Expects "#RRGGBB": "#FF0000" becomes "#80FF0000", alpha 128 of 255; an 8-digit input
        // yields 10 digits and parseColor throws.
        String newHex = "#80" + color.substring(1);
        setText(text);
        setTextColor(Color.parseColor(newHex));
    }

    public final void applyBackgroundStyle(Drawable background, String backgroundColor, String strokeColor, float stokeAlpha,String strokeAlphaColor, int radius) {
        setBackground(background);
        // The drawable passed in must be a GradientDrawable, or this cast throws
        // ClassCastException.
        GradientDrawable bg = (GradientDrawable) getBackground();
        if (!TextUtils.isEmpty(backgroundColor)) bg.setColor(ColorStateList.valueOf(Color.parseColor(backgroundColor)));
        // When stokeAlpha is positive, the fill set above is replaced by a color built from
        // strokeAlphaColor.
        if(stokeAlpha > 0){
            bg.setColor(ColorStateList.valueOf(ColorUtils.setAlphaComponent(Color.parseColor(strokeAlphaColor),(int) stokeAlpha)));
        }

        bg.setStroke(4, ColorStateList.valueOf(Color.parseColor(strokeColor)));

        if(TextUtils.equals(backgroundColor, strokeAlphaColor)){
            if(stokeAlpha > 0){
                bg.setStroke(4, ColorStateList.valueOf(ColorUtils.setAlphaComponent(Color.parseColor(strokeAlphaColor),(int) stokeAlpha)));
            }
        }
        bg.setCornerRadius(radius);
        invalidate();
    }
    
}
