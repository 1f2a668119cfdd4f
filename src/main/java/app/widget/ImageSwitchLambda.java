/*
 * Replays one of two WidgetContent2 button draws chosen by kind, passing context, a payload cast
 * per kind, and the darkTheme flag.
 */
package app.widget;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.glance.ImageProvider;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class ImageSwitchLambda implements Function2 {
    public final int kind;
    public final Context context;
    public final Object payload;
    public final boolean darkTheme;
    public final int flags;

    public ImageSwitchLambda(Context context, Object payload, boolean darkTheme, int flags, int kind) {
        this.kind = kind;
        this.context = context;
        this.payload = payload;
        this.darkTheme = darkTheme;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        Composer comp = (Composer) obj;
        int kind = this.kind;
        // Kind 0 casts payload to SharedPreferences for drawBluetoothButton; any other kind casts
        // it to ImageProvider for drawDorroDorButton, so a mismatched payload throws
        // ClassCastException.
        switch (kind) {
            case 0:
                ((Integer) obj1).intValue();
                // Both branches cast the second argument to Integer, one via intValue and one via
                // getClass, and both set bit 1 of flags before updateChangedFlags.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                WidgetContent2.INSTANCE.drawBluetoothButton(this.context, (SharedPreferences) this.payload, this.darkTheme, comp, updated);
                return Unit.INSTANCE;
            default:
                ((Integer) obj1).getClass();
                int updated2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                WidgetContent2.INSTANCE.dorroDorButton(this.context, (ImageProvider) this.payload, this.darkTheme, comp, updated2);
                return Unit.INSTANCE;
        }
    }
}
