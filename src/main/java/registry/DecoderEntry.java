/*
 * A resource decoder registered for a data class and the resource class it decodes to.
 */
package registry;

import codec.ResourceDecoder;

public final class DecoderEntry {
    public final Class<?> dataClass;
    public final Class<?> resourceClass;
    public final ResourceDecoder<?, ?> decoder;

    public DecoderEntry(Class<?> dataClass, Class<?> resourceClass, ResourceDecoder<?, ?> decoder) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.decoder = decoder;
    }
}
