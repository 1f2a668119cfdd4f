/*
 * The encoders registered for data classes, in order (kind tells the lists apart).
 */
package encoding;

import java.util.ArrayList;
import registry.EncoderEntry;

public final class EncoderList {
    public final int kind;
    public final ArrayList<EncoderEntry> entries = new ArrayList<>();

    public EncoderList(int kind) {
        this.kind = kind;
    }
}
