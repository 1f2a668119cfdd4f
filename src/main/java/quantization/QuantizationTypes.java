/*
 * The quantization type of each tile component: "reversible" (integer, no step), "derived" (one
 * base step scaled per subband) or "expounded" (a step given for every subband).
 */
package quantization;

import decoder.TileCompSpec;

public final class QuantizationTypes extends TileCompSpec {
    public QuantizationTypes(Object[][] types) {
        super(types);
    }

    public boolean isReversible(int tile, int comp) {
        return "reversible".equals(getTileCompValue(tile, comp));
    }

    public boolean isDerived(int tile, int comp) {
        return "derived".equals(getTileCompValue(tile, comp));
    }
}
