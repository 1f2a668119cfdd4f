/*
 * Holds the arguments of one BitmapText.renderTextBitmap call and replays it with the composer
 * passed to invoke.
 */
package app.widget;

import androidx.glance.GlanceModifier;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class StyledTextLambda implements Function2 {
    public final String text;
    public final int style;
    public final long color;
    public final GlanceModifier modifier;
    public final long fontSize;
    public final long letterSpacing;
    public final float lineHeight;
    public final float alpha;
    public final float shadow;
    public final int maxLines;
    public final int flags;

    public StyledTextLambda(String text, int style, long color, GlanceModifier modifier, long fontSize, long letterSpacing, float lineHeight, float alpha, float shadow, int maxLines, int flags) {
        this.text = text;
        this.style = style;
        this.color = color;
        this.modifier = modifier;
        this.fontSize = fontSize;
        this.letterSpacing = letterSpacing;
        this.lineHeight = lineHeight;
        this.alpha = alpha;
        this.shadow = shadow;
        this.maxLines = maxLines;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        // A non-Integer second argument fails the cast and stops the call before rendering.
        Composer comp = (Composer) obj;
        ((Integer) obj1).intValue();
        // The word built here comes from maxLines with bit 1 set and goes in the slot after the
        // composer, while flags is passed last unchanged.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.maxLines | 1);
        BitmapText.INSTANCE.renderTextBitmap(this.text, this.style, this.color, this.modifier, this.fontSize, this.letterSpacing, this.lineHeight, this.alpha, this.shadow, comp, updated, this.flags);
        return Unit.INSTANCE;
    }
}
