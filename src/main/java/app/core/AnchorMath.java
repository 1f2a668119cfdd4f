/*
 * The SSD anchor scale of one layer: spread evenly from 0.1484375 on the first layer to 0.75 on
 * the last (the short-range face detector's range).
 */
package app.core;

public final class AnchorMath {
    private AnchorMath() {
    }

    public static double scale(int layer, int numLayers) {
        double min = 0.1484375d;
        double max = 0.75d;
        if (numLayers == 1) {
            return (min + max) * 0.5d;
        }
        return min + (max - min) * layer / (numLayers - 1.0d);
    }
}
