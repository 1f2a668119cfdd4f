/*
 * Immutable record of an item list, a symbol character, a weight, a label and a tag. Its hash
 * mixes only symbol, tag and label through combineHash, so items and weight never affect it.
 */
package app.util2;

import app.common.LocalDataEntry;

import java.util.ArrayList;
import java.util.List;

public final class TextSpan {

    public final List items;
    public final char symbol;
    public final String label;
    public final String tag;
    public final double weight;
    public TextSpan(ArrayList items, char symbol, double weight, String label, String tag) {
        this.items = items;
        this.symbol = symbol;
        this.weight = weight;
        this.label = label;
        this.tag = tag;
    }
    /**
     * Adds second's own hash to LocalDataEntry.mixHash of symbol times 31 and first. A null second
     * throws NullPointerException, so hashCode needs a non-null label.
     */
    public static int  combineHash(char symbol, String first, String second) {
        return second.hashCode() + LocalDataEntry.mixHash(symbol * 31, 31, first);
    }
    @Override
    public final int hashCode() {
        return combineHash(this.symbol, this.tag, this.label);
    }

}
