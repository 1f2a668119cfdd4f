/*
 * The dequantization settings of the current tile: where the code blocks come from, the
 * quantization type, step sizes and guard bits per tile component, the nominal range bits of each
 * component, the data type of the block being dequantized and a reused input block.
 */
package dequant;

import adapter.SourceAdapter;
import decoder.TileCompSpec;
import imagedata.IntDataBlock;
import quantization.QuantizationTypes;

public final class Dequantizer extends SourceAdapter {
    public CodeBlockSource codeBlocks;
    public QuantizationTypes quantTypes;
    public TileCompSpec stepSizes;
    public TileCompSpec guardBits;
    public int[] rangeBits;
    public int tileIndex;
    public int dataType;
    public IntDataBlock outBlock;
}
