/*
 * Where the dequantizer takes its input from: the quantized code blocks of each leaf subband, as
 * sign-magnitude ints with the magnitude aligned to bit 30, and the subband tree of each tile
 * component. getInternCodeBlock may fill and return the given block; getCodeBlock returns int data.
 */
package dequant;

import imagedata.DataBlock;
import wavelet.SynthesisSubband;

public interface CodeBlockSource {
    DataBlock getCodeBlock(int comp, int row, int col, SynthesisSubband subband, DataBlock block);

    DataBlock getInternCodeBlock(int comp, int row, int col, SynthesisSubband subband, DataBlock block);

    SynthesisSubband getSubbandTree(int tile, int comp);
}
