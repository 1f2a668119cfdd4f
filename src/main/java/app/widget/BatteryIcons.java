/*
 * Picks one of eleven battery drawables from a charge percentage and draws it as a 16 dp tall,
 * full-width image stretched to its bounds. The percentage is first rounded down to a bucket, and
 * the bucket selects the image provider. At the end of every call an ImageSizeLambda holding the
 * same percentage and flags is stored on the object composerImpl.endRestartGroup() returns, when that object is
 * non-null.
 */
package app.widget;

import androidx.glance.GlanceModifier;
import com.synomex.toggmobile.R;
import app.widget.glance.ImageKt;
import androidx.glance.ImageProvider;
import app.widget.glance.ContentScale;
import app.widget.glance.SizeModifiersKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

public abstract class BatteryIcons {

    /**
     * There is no drawable for 90; every percentage of 90 or more maps to batteryFull instead.
     */
    public static final ImageProvider batteryEmpty = ImageKt.ImageProvider(R.drawable.battery_empty);
    public static final ImageProvider battery5 = ImageKt.ImageProvider(R.drawable.battery_5);
    public static final ImageProvider battery10 = ImageKt.ImageProvider(R.drawable.battery_10);
    public static final ImageProvider battery20 = ImageKt.ImageProvider(R.drawable.battery_20);
    public static final ImageProvider battery30 = ImageKt.ImageProvider(R.drawable.battery_30);
    public static final ImageProvider battery40 = ImageKt.ImageProvider(R.drawable.battery_40);
    public static final ImageProvider battery50 = ImageKt.ImageProvider(R.drawable.battery_50);
    public static final ImageProvider battery60 = ImageKt.ImageProvider(R.drawable.battery_60);
    public static final ImageProvider battery70 = ImageKt.ImageProvider(R.drawable.battery_70);
    public static final ImageProvider battery80 = ImageKt.ImageProvider(R.drawable.battery_80);
    public static final ImageProvider batteryFull = ImageKt.ImageProvider(R.drawable.battery_full);

    /**
     * Draw an image that corresponds to the given battery charge.
     *
     * @param percentage - the percentage of charge in the battery
     */
    public static final void showBatteryIcon(int percentage, Composer composer, int unused) {
        ImageProvider imageProvider, iconProvider;

        Composer composerImpl = (Composer) composer;
        // startRestartGroup runs with a fixed key before any other composer call and endRestartGroup last, so
        // the drawing always sits between them.
        composerImpl.startRestartGroup(-1603704875);

        // If the bits worth 2 and 4 in unused are clear, 4 or 2 is added depending on
        // composerImpl.changed(percentage); drawing is skipped only when the result's low two bits equal
        // 2 and getSkipping() returns true, e.g. unused 0 with changed false gives 2.
        if ((((unused & 6) == 0 ? ((composerImpl.changed(percentage) ? 4 : 2) | unused) : unused) & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Values round down to the nearest listed step: 85 gives 80, 7 gives 5, 4 and any
            // negative value give 0, and 100 or more gives 90.
            int bucket = percentage >= 90 ? 90
                    : percentage >= 80 ? 80
                    : percentage >= 70 ? 70
                    : percentage >= 60 ? 60
                    : percentage >= 50 ? 50
                    : percentage >= 40 ? 40
                    : percentage >= 30 ? 30
                    : percentage >= 20 ? 20
                    : percentage >= 10 ? 10
                    : percentage >= 5 ? 5
                    : 0;
            imageProvider = switch (bucket) {
                case 90 -> batteryFull;
                case 80 -> battery80;
                case 70 -> battery70;
                case 60 -> battery60;
                case 50 -> battery50;
                case 40 -> battery40;
                case 30 -> battery30;
                case 20 -> battery20;
                case 10 -> battery10;
                case 5 -> battery5;

                default -> batteryEmpty;
            };
            iconProvider = imageProvider;

            int scaleFillBounds = ContentScale.Companion.getFillBounds_Ae3V0ko();
            GlanceModifier.Companion companion = GlanceModifier.Companion;
            GlanceModifier modifier = SizeModifiersKt.height_3ABfNKs(companion, 16);
            GlanceModifier modifier2 = SizeModifiersKt.fillMaxWidth(modifier);
            int compositeKeyHash = 48;
            int contentDepth = 16;
            ImageKt.Image_GCr5PR4(iconProvider, null, modifier2, scaleFillBounds, null, composerImpl, compositeKeyHash, contentDepth);
        }

        ScopeUpdateScope scopeUpdater = composerImpl.endRestartGroup();
        if (scopeUpdater != null) scopeUpdater.updateScope(new ImageSizeLambda(percentage, unused));
    }
}
