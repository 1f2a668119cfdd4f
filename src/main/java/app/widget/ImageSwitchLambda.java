/*
 * Replays one of two WidgetContent2 button draws chosen by kind, passing context, a payload cast
 * per kind, and the darkTheme flag.
 */
package app.widget;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.glance.ImageProvider;

public final class ImageSwitchLambda implements Hf.e {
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
        I0.l_2 comp = (I0.l_2) obj;
        int kind = this.kind;
        // Kind 0 casts payload to SharedPreferences for drawBluetoothButton; any other kind casts
        // it to ImageProvider for drawDorroDorButton, so a mismatched payload throws
        // ClassCastException.
        switch (kind) {
            case 0:
                ((Integer) obj1).intValue();
                // Both branches cast the second argument to Integer, one via intValue and one via
                // getClass, and both set bit 1 of flags before I0.n_2.y.
                int updated = I0.n_2.y(this.flags | 1);
                WidgetContent2.drawBluetoothButton(this.context, (SharedPreferences) this.payload, this.darkTheme, comp, updated);
                return uf.p_2.a;
            default:
                ((Integer) obj1).getClass();
                int updated2 = I0.n_2.y(this.flags | 1);
                WidgetContent2.drawDorroDorButton(this.context, (ImageProvider) this.payload, this.darkTheme, comp, updated2);
                return uf.p_2.a;
        }
    }
}
