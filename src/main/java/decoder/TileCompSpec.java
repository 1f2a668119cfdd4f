/*
 * A coding parameter that can differ per tile and component: values[tile][comp].
 */
package decoder;

public class TileCompSpec {
    public final Object[][] values;

    public TileCompSpec(Object[][] values) {
        this.values = values;
    }

    public Object getTileCompValue(int tile, int comp) {
        return values[tile][comp];
    }

    /**
     * The smallest value of the component over all tiles (the values are Integers).
     */
    public int getMin(int comp) {
        int min = Integer.MAX_VALUE;
        for (Object[] tile : values) {
            min = Math.min(min, (Integer) tile[comp]);
        }
        return min;
    }
}
