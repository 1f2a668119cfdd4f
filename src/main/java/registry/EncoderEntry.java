/*
 * An encoder registered for a data class.
 */
package registry;

import codec.Encoder;

public final class EncoderEntry {
    public final Class<?> dataClass;
    public final Encoder<?> encoder;

    public EncoderEntry(Class<?> dataClass, Encoder<?> encoder) {
        this.dataClass = dataClass;
        this.encoder = encoder;
    }
}
