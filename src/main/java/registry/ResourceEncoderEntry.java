/*
 * A resource encoder registered for a resource class.
 */
package registry;

import codec.ResourceEncoder;

public final class ResourceEncoderEntry {
    public final Class<?> resourceClass;
    public final ResourceEncoder<?> encoder;

    public ResourceEncoderEntry(Class<?> resourceClass, ResourceEncoder<?> encoder) {
        this.resourceClass = resourceClass;
        this.encoder = encoder;
    }
}
