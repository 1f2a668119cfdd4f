/*
 * Base quantization step sizes of one tile component, indexed [resolution level][subband index];
 * derived quantization uses only values[0][0].
 */
package dequant;

public final class StepSizes {
    public final float[][] values;

    public StepSizes(float[][] values) {
        this.values = values;
    }
}
