/*
 * The face detector's settings: how many faces it keeps (-1 for all) and the score a face needs.
 */
package detection;

public final class DetectionOptions {
    public int maxFaces;
    public float minConfidence;

    public DetectionOptions() {
    }

    public DetectionOptions(int maxFaces, float minConfidence) {
        this.maxFaces = maxFaces;
        this.minConfidence = minConfidence;
    }
}
