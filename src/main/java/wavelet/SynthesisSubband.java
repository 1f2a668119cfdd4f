/*
 * A subband of the synthesis (decoding) tree: a node holds its four children and the horizontal
 * and vertical filters that merge them; a leaf holds the number of magnitude bits of its coded
 * samples.
 */
package wavelet;

import subband.Subband;

public class SynthesisSubband extends Subband {
    public SynthesisSubband lowLow;
    public SynthesisSubband highLow;
    public SynthesisSubband lowHigh;
    public SynthesisSubband highHigh;
    public SynthesisFilter horizontalFilter;
    public SynthesisFilter verticalFilter;
    public int magnitudeBits;

    @Override
    public Subband getSubband(int resLevel, int index) {
        // Follows the LL branch down to the node of that resolution level.
        SynthesisSubband node = this;
        while (node.isNode && node.resLevel > resLevel) {
            node = node.lowLow;
        }
        if (node.resLevel != resLevel) {
            return null;
        }
        switch (index) {
            case 0:
                return node;
            case 1:
                return node.highLow;
            case 2:
                return node.lowHigh;
            default:
                return node.highHigh;
        }
    }
}
