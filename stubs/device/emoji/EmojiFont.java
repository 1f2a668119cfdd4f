/*
 * Stand-in for the device's emoji font (the font provider emoji2 loads it from, which Robolectric
 * lacks): an emoji list with no entries over the default typeface, so EmojiCompat's process hands
 * text back as it is. The start (and ImageQuizAnswerTest) installs it, as emoji2's startup initializer
 * does on a device.
 */
package device.emoji;

import android.graphics.Typeface;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

public final class EmojiFont extends EmojiCompat.Config {
    private EmojiFont() {
        super(callback -> callback.onLoaded(MetadataRepo.create(Typeface.DEFAULT)));
    }

    public static void install() {
        EmojiCompat.init(new EmojiFont());
    }
}
