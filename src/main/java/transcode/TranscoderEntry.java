/*
 * A transcoder registered for a resource class and the class it transcodes to.
 */
package transcode;

public final class TranscoderEntry {
    public final Class<?> resourceClass;
    public final Class<?> transcodeClass;
    public final TranscoderFactory<?, ?> transcoder;

    public TranscoderEntry(Class<?> resourceClass, Class<?> transcodeClass, TranscoderFactory<?, ?> transcoder) {
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.transcoder = transcoder;
    }
}
