/*
 * One SSD anchor of the face detector: its centre and size, normalised to the model input.
 */
package detection;

public final class Anchor {
    public final float xCenter;
    public final float yCenter;
    public final float width;
    public final float height;

    public Anchor(float xCenter, float yCenter, float width, float height) {
        this.xCenter = xCenter;
        this.yCenter = yCenter;
        this.width = width;
        this.height = height;
    }
}
