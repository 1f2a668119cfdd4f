/*
 * Turns a resource of one class into a resource of another (Glide's transcoder).
 */
package transcode;

public interface TranscoderFactory<Z, R> extends com.bumptech.glide.load.resource.transcode.ResourceTranscoder<Z, R> {
}
