/*
 * Rebuilds the samples of each tile component by dequantizing its code blocks and running inverse
 * wavelet synthesis over the subband tree, and answers image and tile geometry queries by
 * delegating to the multi-resolution source. Callers pick a tile with setTile or nextTile, which
 * record each component's tree level in componentLevels and empty the per-component cache in
 * reconstructed. getCompData and getInternCompData then decode a component once per tile through
 * the recursive decodeComponent and hand out blocks that view the cached array. The shared
 * dataType follows the current tree's horizontal filter, with 3 meaning int blocks and 4 float
 * blocks throughout.
 */
package app.image.tile;

import adapter.SourceAdapter;

import androidx.datastore.preferences.protobuf.d0_2;
import androidx.work.Configuration;
import androidx.work.DefaultWorkerFactory;
import androidx.work.NoOpInputMergerFactory;
import androidx.work.impl.DefaultRunnableScheduler;

import decoder.DecoderSettings;

import dequant.Dequantizer;
import dequant.StepSizes;

import imagedata.BlockImageSource;
import imagedata.Coordinate;
import imagedata.DataBlock;
import imagedata.FloatDataBlock;
import imagedata.IntDataBlock;
import imagedata.TiledImage;

import java.util.concurrent.Executors;

import quantization.QuantizationTypes;

import subband.Subband;

import wavelet.MultiResolutionSource;
import wavelet.SynthesisFilter;
import wavelet.SynthesisSubband;

import work.Logging;
import work.PoolThreadFactory;

public final class TileImageSource implements BlockImageSource, TiledImage {
    /**
     * Cast to DecoderSettings when component image sizes are computed from the minimum
     * decomposition levels.
     */
    public Object specs;
    /**
     * Cast to MultiResolutionSource for tile indexes, tile counts and all geometry queries.
     */
    public Object source;
    /**
     * Cast to Dequantizer, which supplies code blocks, subband trees, quantization parameters and
     * range bits.
     */
    public Object dequantizer;
    /**
     * Cast to DataBlock[] indexed by component; a null entry means that component has not been
     * decoded for the current tile yet.
     */
    public Object reconstructed;
    /**
     * Cast to int[] indexed by component, holding the resolution level of each component's subband
     * tree for the current tile.
     */
    public Object componentLevels;
    /**
     * Together with maxResolution and componentLevels this sets which tree levels get their detail
     * subbands synthesized; it is also the level used for image geometry.
     */
    public int resolution;
    public int maxResolution;
    /**
     * 3 selects int blocks and 4 float blocks; getInternCompData sets it before every decode.
     */
    public int dataType;

    /**
     * Tile counts, tile positions and component geometry below are answered by the object held in
     * source.
     */
    @Override
    public final Coordinate getNumTiles(Coordinate area) {
        return ((MultiResolutionSource) this.source).getNumTiles(area);
    }

    @Override
    public final int getNumTiles() {
        return ((MultiResolutionSource) this.source).getNumTiles();
    }

    public TileImageSource(Configuration.Builder builder) {
        // Pool size is max(2, min(cores - 1, 4)): 8 cores give 4 threads, 4 cores give 3, and 1 or
        // 2 cores still give 2.
        this.specs = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), new PoolThreadFactory(false));
        this.source = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), new PoolThreadFactory(true));
        String tag = Logging.TAG;
        this.dequantizer = DefaultWorkerFactory.INSTANCE;
        this.reconstructed = NoOpInputMergerFactory.INSTANCE;
        this.componentLevels = new DefaultRunnableScheduler();
        // Starting values are resolution 4, maxResolution Integer.MAX_VALUE and dataType 20, which
        // matches neither the int nor the float branch until getInternCompData sets it.
        this.resolution = 4;
        this.maxResolution = Integer.MAX_VALUE;
        this.dataType = 20;
    }

    // Rebuilds a subband tree into the block: leaves are dequantized code blocks,
    // nodes are recombined with the horizontal and vertical synthesis filters.
    public final void decodeComponent(DataBlock block, SynthesisSubband subband, int comp) {
        boolean isNode = subband.isNode;
        if (!isNode) {
            // An empty leaf has no code blocks to place, so it returns before allocating anything.
            if (subband.width == 0 || subband.height == 0) {
                return;
            }
            // One scratch code block is reused for every code block of this leaf; its type follows
            // dataType, so the arraycopy at the end of each pass copies between arrays of the same
            // primitive type.
            DataBlock codeBlock = this.dataType == 3 ? new IntDataBlock() : new FloatDataBlock();
            Coordinate numBlocks = subband.numCodeBlocks;
            // Code-block rows land in this array with block.width as the row stride, which assumes
            // block has offset 0 and scanWidth equal to width, as the blocks made by
            // getInternCompData have.
            Object target = block.getData();
            for (int row = 0; row < numBlocks.y; row++) {
                for (int col = 0; col < numBlocks.x; col++) {
                    // Quantization settings depend only on the dequantizer's tile index and comp,
                    // so every code block of the leaf gets the same reversibility, derivation mode
                    // and step sizes.
                    Dequantizer deq = (Dequantizer) this.dequantizer;
                    int tile = deq.tileIndex;
                    QuantizationTypes quantTypes = deq.quantTypes;
                    boolean reversible = quantTypes.isReversible(tile, comp);
                    boolean derived = quantTypes.isDerived(deq.tileIndex, comp);
                    StepSizes steps = (StepSizes) deq.stepSizes.getTileCompValue(deq.tileIndex, comp);
                    ((Integer) deq.guardBits.getTileCompValue(deq.tileIndex, comp)).intValue();
                    int blockType = codeBlock.getDataType();
                    // Recording the scratch type on the dequantizer keeps the conversion branch
                    // below in step with how the code block was fetched.
                    deq.dataType = blockType;
                    // Reversible data is restored by integer shifts, so it is only accepted into
                    // int blocks; a float scratch block with reversible quantization stops the
                    // decode with an exception.
                    if (reversible && blockType != 3) {
                        throw new IllegalArgumentException("Reversible quantizations must use int data");
                    }
                    int[] intData;
                    float[] floatData;
                    int[] quantized;
                    if (blockType != 3) {
                        if (blockType == 4) {
                            // Float path: the quantized ints are fetched into deq.outBlock, which
                            // is reused between calls, and the scratch block copies its position
                            // and size so the converted floats are stored densely with offset 0
                            // and scanWidth equal to width.
                            IntDataBlock input = (IntDataBlock) deq.codeBlocks.getCodeBlock(comp, row, col, subband, deq.outBlock);
                            deq.outBlock = input;
                            quantized = input.intData;
                            codeBlock.ulx = input.ulx;
                            codeBlock.uly = input.uly;
                            int width = codeBlock.width = input.width;
                            codeBlock.height = input.height;
                            codeBlock.offset = 0;
                            codeBlock.scanWidth = width;
                            codeBlock.progressive = input.progressive;
                            floatData = (float[]) codeBlock.getData();
                            // Grows the float array only when it is missing or shorter than width
                            // × height; a 64 × 64 code block needs at least 4096 entries.
                            if (floatData == null || floatData.length < codeBlock.width * codeBlock.height) {
                                floatData = new float[codeBlock.width * codeBlock.height];
                                codeBlock.setData(floatData);
                            }
                            intData = null;
                        } else {
                            intData = null;
                            floatData = null;
                            quantized = null;
                        }
                    } else {
                        // Int path: the code block is fetched into the scratch block itself, so
                        // the conversion below overwrites its samples in place.
                        codeBlock = deq.codeBlocks.getInternCodeBlock(comp, row, col, subband, codeBlock);
                        intData = (int[]) codeBlock.getData();
                        floatData = null;
                        quantized = null;
                    }
                    int magnitudeBits = subband.magnitudeBits;
                    if (reversible) {
                        // Sign-magnitude values are shifted down to their integer range.
                        int shift = 31 - magnitudeBits;
                        // intData is set here because the check above already forced int blocks
                        // for reversible data; with magnitudeBits 10 the shift is 21, so 5 << 21
                        // becomes 5 and the same value with bit 31 set becomes -5.
                        for (int k = intData.length - 1; k >= 0; k--) {
                            int value = intData[k];
                            intData[k] = value >= 0 ? value >> shift : -((value & 0x7fffffff) >> shift);
                        }
                    } else {
                        float step;
                        if (derived) {
                            int tileIdx = ((MultiResolutionSource) deq.source).getTileIdx();
                            int levels = deq.codeBlocks.getSubbandTree(tileIdx, comp).resLevel;
                            // Derived step: the single base step is scaled by 2^(rangeBits +
                            // gainExponent + levels - level), since the shift binds looser than +
                            // and -; rangeBits 8, gain 1, levels 5 and level 3 give a factor of
                            // 2048.
                            step = steps.values[0][0] * (1L << deq.rangeBits[comp] + subband.gainExponent + levels - subband.level);
                        } else {
                            float baseStep = steps.values[subband.resLevel][subband.subbandIndex];
                            // Expressed step: this subband's own base step scaled by 2^(rangeBits
                            // + gainExponent), for example 2^10 = 1024 with rangeBits 8 and gain
                            // 2.
                            step = (1L << deq.rangeBits[comp] + subband.gainExponent) * baseStep;
                        }
                        // Dividing by 2^(31 - magnitudeBits) undoes the left alignment of the
                        // magnitudes while applying the step, so a raw magnitude times scale gives
                        // the dequantized value.
                        float scale = step / (1 << 31 - magnitudeBits);
                        int type = deq.dataType;
                        if (type != 3) {
                            if (type == 4) {
                                int width = codeBlock.width;
                                int height = codeBlock.height;
                                // k walks the dense float array from its last sample while j walks
                                // the source array from the matching last sample, both moving
                                // backwards one row at a time.
                                int k = width * height - 1;
                                DataBlock out = deq.outBlock;
                                int outOffset = out.offset;
                                int lastRow = height - 1;
                                int j = d0_2.c(lastRow, out.scanWidth, outOffset, width, 1);
                                int rowStart = lastRow * width;
                                while (k >= 0) {
                                    for (; k >= rowStart; k--) {
                                        // Sign-magnitude to two's complement: bit 31 is cleared
                                        // and the remaining magnitude negated.
                                        int value = quantized[j];
                                        if (value < 0) {
                                            value = -(value & 0x7fffffff);
                                        }
                                        floatData[k] = value * scale;
                                        j--;
                                    }
                                    // Skips the part of each source row beyond width; with
                                    // scanWidth 64 and width 40, j jumps back 24 extra entries to
                                    // reach the end of the previous row.
                                    j -= deq.outBlock.scanWidth - width;
                                    rowStart -= width;
                                }
                            }
                        } else {
                            for (int k = intData.length - 1; k >= 0; k--) {
                                int value = intData[k];
                                if (value < 0) {
                                    value = -(value & 0x7fffffff);
                                }
                                // The int cast drops the fraction toward zero, so 2.7 becomes 2
                                // and -2.7 becomes -2.
                                intData[k] = (int) (value * scale);
                            }
                        }
                    }
                    Object blockData = codeBlock.getData();
                    // Copies each code-block row to its place in the block, using codeBlock.ulx
                    // and uly directly as block coordinates and block.width as the stride.
                    for (int k = codeBlock.height - 1; k >= 0; k--) {
                        int offset = codeBlock.offset;
                        System.arraycopy(blockData, codeBlock.scanWidth * k + offset, target, (codeBlock.uly + k) * block.width + codeBlock.ulx, codeBlock.width);
                    }
                }
            }
        } else if (isNode) {
            // The low-low child is always rebuilt first, so the coarsest approximation is in place
            // even when the detail levels are skipped.
            decodeComponent(block, subband.lowLow, comp);
            // Detail subbands are decoded and synthesized only up to level resolution -
            // maxResolution + componentLevels[comp]; with resolution 4, maxResolution 5 and 5
            // levels the limit is 4, so a node at level 5 keeps only its low-low data.
            if (subband.resLevel <= this.resolution - this.maxResolution + ((int[]) this.componentLevels)[comp]) {
                decodeComponent(block, subband.highLow, comp);
                decodeComponent(block, subband.lowHigh, comp);
                decodeComponent(block, subband.highHigh, comp);
                // Synthesis is skipped for an empty node because there are no samples to combine.
                if (subband.width != 0 && subband.height != 0) {
                    Object data = block.getData();
                    int ulx = subband.ulx;
                    int uly = subband.uly;
                    int width = subband.width;
                    int height = subband.height;
                    // One scratch buffer of the filter's type, as long as the longer side, serves
                    // both the row and the column passes; a 33 × 20 node gets 33 entries, and a
                    // type other than 3 or 4 leaves it null.
                    int filterType = subband.horizontalFilter.getDataType();
                    Object buffer;
                    if (filterType != 3) {
                        if (filterType != 4) {
                            buffer = null;
                        } else {
                            buffer = new float[width >= height ? width : height];
                        }
                    } else {
                        buffer = new int[width >= height ? width : height];
                    }
                    // Index of the node's top-left sample in the block array, with block.width as
                    // stride and the block's ulx and uly as origin.
                    int offset = (uly - block.uly) * block.width + ulx - block.ulx;
                    // Each row is copied to the buffer first because synthesis writes back into
                    // that same row; the parity of ulcx picks synthesizeLowPass or
                    // synthesizeHighPass and where the copy is split, so width 7 splits 4 and 3
                    // when even and 3 and 4 when odd.
                    if (subband.ulcx % 2 == 0) {
                        int row = 0;
                        while (row < height) {
                            System.arraycopy(data, offset, buffer, 0, width);
                            SynthesisFilter filter = subband.horizontalFilter;
                            int half = (width + 1) / 2;
                            filter.synthesizeLowPass(buffer, half, buffer, half, width / 2, data, offset, 1);
                            row++;
                            offset += block.width;
                        }
                    } else {
                        int row = 0;
                        while (row < height) {
                            System.arraycopy(data, offset, buffer, 0, width);
                            SynthesisFilter filter = subband.horizontalFilter;
                            int half = width / 2;
                            filter.synthesizeHighPass(buffer, half, buffer, half, (width + 1) / 2, data, offset, 1);
                            row++;
                            offset += block.width;
                        }
                    }
                    // Restarts at the node's top-left for the vertical pass; column then steps one
                    // sample right per column.
                    int column = (uly - block.uly) * block.width + ulx - block.ulx;
                    // The column pass takes its type from horizontalFilter, the same source used
                    // to allocate buffer, so the casts of data and buffer agree; any other type
                    // does no column pass.
                    int verticalType = subband.horizontalFilter.getDataType();
                    if (verticalType != 3) {
                        if (verticalType == 4) {
                            float[] floatData = (float[]) data;
                            float[] floatBuffer = (float[]) buffer;
                            if (subband.ulcy % 2 == 0) {
                                int col = 0;
                                while (col < width) {
                                    // Gathers the column bottom-up into buffer with stride
                                    // block.width, then the vertical filter writes the result back
                                    // into the same column with that stride.
                                    int k = height - 1;
                                    int index = block.width * k + column;
                                    while (k >= 0) {
                                        floatBuffer[k] = floatData[index];
                                        k--;
                                        index -= block.width;
                                    }
                                    SynthesisFilter filter = subband.verticalFilter;
                                    int half = (height + 1) / 2;
                                    filter.synthesizeLowPass(buffer, half, buffer, half, height / 2, data, column, block.width);
                                    col++;
                                    column++;
                                }
                            } else {
                                int col = 0;
                                while (col < width) {
                                    int k = height - 1;
                                    int index = block.width * k + column;
                                    while (k >= 0) {
                                        floatBuffer[k] = floatData[index];
                                        k--;
                                        index -= block.width;
                                    }
                                    SynthesisFilter filter = subband.verticalFilter;
                                    int half = height / 2;
                                    filter.synthesizeHighPass(buffer, half, buffer, half, (height + 1) / 2, data, column, block.width);
                                    col++;
                                    column++;
                                }
                            }
                        }
                    } else {
                        int[] intData = (int[]) data;
                        int[] intBuffer = (int[]) buffer;
                        // Same column pass for int samples; ulcy parity picks the filter and split
                        // as ulcx did for rows, so height 5 splits 3 and 2 when even.
                        if (subband.ulcy % 2 == 0) {
                            int col = 0;
                            while (col < width) {
                                int k = height - 1;
                                int index = block.width * k + column;
                                while (k >= 0) {
                                    intBuffer[k] = intData[index];
                                    k--;
                                    index -= block.width;
                                }
                                SynthesisFilter filter = subband.verticalFilter;
                                int half = (height + 1) / 2;
                                filter.synthesizeLowPass(buffer, half, buffer, half, height / 2, data, column, block.width);
                                col++;
                                column++;
                            }
                        } else {
                            int col = 0;
                            while (col < width) {
                                int k = height - 1;
                                int index = block.width * k + column;
                                while (k >= 0) {
                                    intBuffer[k] = intData[index];
                                    k--;
                                    index -= block.width;
                                }
                                SynthesisFilter filter = subband.verticalFilter;
                                int half = height / 2;
                                filter.synthesizeHighPass(buffer, half, buffer, half, (height + 1) / 2, data, column, block.width);
                                col++;
                                column++;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final DataBlock getCompData(DataBlock block, int comp) {
        // Picks a dense array of the block's own type, reusing the block's array when it holds at
        // least width × height entries (a 16 × 8 block needs 128); other types get null.
        int type = block.getDataType();
        Object data;
        if (type != 3) {
            if (type != 4) {
                data = null;
            } else {
                float[] floatData = (float[]) block.getData();
                data = floatData;
                if (data == null || floatData.length < block.width * block.height) {
                    data = new float[block.width * block.height];
                }
            }
        } else {
            int[] intData = (int[]) block.getData();
            data = intData;
            if (data == null || intData.length < block.width * block.height) {
                data = new int[block.width * block.height];
            }
        }
        // getInternCompData decodes and caches the component if needed and may return a new block
        // when the types differ; its rows are copied into the chosen array, which then replaces the
        // one it attached, with offset 0 and scanWidth equal to width.
        DataBlock internCompData = getInternCompData(block, comp);
        for (int row = 0; row < internCompData.height; row++) {
            System.arraycopy(internCompData.getData(), internCompData.offset + row * internCompData.scanWidth, data, row * internCompData.width, internCompData.width);
        }
        internCompData.setData(data);
        internCompData.offset = 0;
        internCompData.scanWidth = internCompData.width;
        return internCompData;
    }

    @Override
    public final int getCompImgHeight(int comp) {
        // Component size is taken at the smallest decomposition level configured for comp.
        return ((MultiResolutionSource) this.source).getCompImgHeightAt(comp, ((DecoderSettings) this.specs).decompositionLevels.getMin(comp));
    }

    @Override
    public final int getCompImgWidth(int comp) {
        return ((MultiResolutionSource) this.source).getCompImgWidthAt(comp, ((DecoderSettings) this.specs).decompositionLevels.getMin(comp));
    }

    @Override
    public final int getCompSubsX(int comp) {
        return ((MultiResolutionSource) this.source).getCompSubsX(comp);
    }

    @Override
    public final int getCompSubsY(int comp) {
        return ((MultiResolutionSource) this.source).getCompSubsY(comp);
    }

    @Override
    public final int getCompULX(int comp) {
        MultiResolutionSource multiRes = (MultiResolutionSource) this.source;
        // Position is taken at the resolution level of the current tile's subband tree for comp.
        return multiRes.getCompUlxAt(comp, multiRes.getSubbandTree(multiRes.getTileIdx(), comp).resLevel);
    }

    @Override
    public final int getCompULY(int comp) {
        MultiResolutionSource multiRes = (MultiResolutionSource) this.source;
        return multiRes.getCompUlyAt(comp, multiRes.getSubbandTree(multiRes.getTileIdx(), comp).resLevel);
    }

    @Override
    public final int getFixedPoint(int comp) {
        return 0;
    }

    @Override
    public final int getImgHeight() {
        // Image geometry is reported at the level held in resolution.
        return ((MultiResolutionSource) this.source).getImgHeightAt(this.resolution);
    }

    @Override
    public final int getImgULX() {
        return ((MultiResolutionSource) this.source).getImgUlxAt(this.resolution);
    }

    @Override
    public final int getImgULY() {
        return ((MultiResolutionSource) this.source).getImgUlyAt(this.resolution);
    }

    @Override
    public final int getImgWidth() {
        return ((MultiResolutionSource) this.source).getImgWidthAt(this.resolution);
    }

    @Override
    public final DataBlock getInternCompData(DataBlock block, int comp) {
        int tileIdx = ((MultiResolutionSource) this.source).getTileIdx();
        Dequantizer deq = (Dequantizer) this.dequantizer;
        // A tree without a horizontal filter is decoded as int data (3); otherwise the filter's
        // type decides, and this value also steers decodeComponent.
        if (deq.codeBlocks.getSubbandTree(tileIdx, comp).horizontalFilter == null) {
            this.dataType = 3;
        } else {
            this.dataType = deq.codeBlocks.getSubbandTree(tileIdx, comp).horizontalFilter.getDataType();
        }
        DataBlock[] reconstructed = (DataBlock[]) this.reconstructed;
        // Each component is decoded once per tile into a block sized to the tile component at its
        // tree level with origin 0,0; later calls reuse it until nextTile or setTile clear the
        // cache, and only types 3 and 4 create a block.
        if (reconstructed[comp] == null) {
            int type = this.dataType;
            if (type != 3) {
                if (type == 4) {
                    reconstructed[comp] = new FloatDataBlock(0, 0, getTileCompWidth(tileIdx, comp), getTileCompHeight(tileIdx, comp));
                }
            } else {
                reconstructed[comp] = new IntDataBlock(0, 0, getTileCompWidth(tileIdx, comp), getTileCompHeight(tileIdx, comp));
            }
            decodeComponent(reconstructed[comp], deq.codeBlocks.getSubbandTree(tileIdx, comp), comp);
        }
        int blockType = block.getDataType();
        int type = this.dataType;
        // A block of the wrong type is replaced by a new one with the same rectangle, so callers
        // must use the returned block.
        if (blockType != type) {
            block = type == 3 ? new IntDataBlock(block.ulx, block.uly, block.width, block.height) : new FloatDataBlock(block.ulx, block.uly, block.width, block.height);
        }
        // The returned block shares the cached array rather than copying it; with a cached width
        // of 256, ulx 10 and uly 2 the offset is 2 × 256 + 10 = 522.
        block.setData(reconstructed[comp].getData());
        int scanWidth = reconstructed[comp].width;
        block.offset = block.uly * scanWidth + block.ulx;
        block.scanWidth = scanWidth;
        block.progressive = false;
        return block;
    }

    @Override
    public final int getNomRangeBits(int comp) {
        // Range bits come from the dequantizer's per-component array.
        return ((Dequantizer) this.dequantizer).rangeBits[comp];
    }

    @Override
    public final int getNomTileHeight() {
        return ((MultiResolutionSource) this.source).getNomTileHeight();
    }

    @Override
    public final int getNomTileWidth() {
        return ((MultiResolutionSource) this.source).getNomTileWidth();
    }

    @Override
    public final int getNumComps() {
        return ((MultiResolutionSource) this.source).getNumComps();
    }

    @Override
    public final Coordinate getTile(Coordinate area) {
        return ((MultiResolutionSource) this.source).getTile(area);
    }

    @Override
    public final int getTileCompHeight(int tile, int comp) {
        MultiResolutionSource multiRes = (MultiResolutionSource) this.source;
        return multiRes.getTileCompHeightAt(tile, comp, multiRes.getSubbandTree(tile, comp).resLevel);
    }

    @Override
    public final int getTileCompWidth(int tile, int comp) {
        MultiResolutionSource multiRes = (MultiResolutionSource) this.source;
        return multiRes.getTileCompWidthAt(tile, comp, multiRes.getSubbandTree(tile, comp).resLevel);
    }

    @Override
    public final int getTileIdx() {
        return ((MultiResolutionSource) this.source).getTileIdx();
    }

    @Override
    public final int getTilePartULX() {
        return ((MultiResolutionSource) this.source).getTilePartULX();
    }

    @Override
    public final int getTilePartULY() {
        return ((MultiResolutionSource) this.source).getTilePartULY();
    }

    @Override
    public final void nextTile() {
        ((MultiResolutionSource) this.source).nextTile();
        // After the source moves on, each component's tree level is reread for the new tile so the
        // synthesis limit in decodeComponent matches it.
        Dequantizer deq = (Dequantizer) this.dequantizer;
        // Component count and tile index are read from the dequantizer's own source, viewed as a
        // SourceAdapter.
        int numComps = ((MultiResolutionSource) ((SourceAdapter) deq).source).getNumComps();
        int tileIdx = ((MultiResolutionSource) ((SourceAdapter) deq).source).getTileIdx();
        for (int i = 0; i < numComps; i++) {
            ((int[]) this.componentLevels)[i] = deq.codeBlocks.getSubbandTree(tileIdx, i).resLevel;
        }
        // Dropping every cached component makes the next getInternCompData decode from the new
        // tile.
        DataBlock[] reconstructed = (DataBlock[]) this.reconstructed;
        if (reconstructed != null) {
            for (int length = reconstructed.length - 1; length >= 0; length--) {
                reconstructed[length] = null;
            }
        }
    }

    @Override
    public final void setTile(int x, int y) {
        ((MultiResolutionSource) this.source).setTile(x, y);
        // Same refresh as nextTile for the tile chosen by x and y: levels are reread and the cache
        // emptied.
        Dequantizer deq = (Dequantizer) this.dequantizer;
        SourceAdapter adapter = (SourceAdapter) deq;
        int numComps = ((MultiResolutionSource) adapter.source).getNumComps();
        int tileIdx = ((MultiResolutionSource) adapter.source).getTileIdx();
        for (int i = 0; i < numComps; i++) {
            ((int[]) this.componentLevels)[i] = deq.codeBlocks.getSubbandTree(tileIdx, i).resLevel;
        }
        DataBlock[] reconstructed = (DataBlock[]) this.reconstructed;
        if (reconstructed != null) {
            int length = reconstructed.length - 1;
            while (length >= 0) {
                reconstructed[length] = null;
                length--;
            }
        }
        for (int i = 0; i < numComps; i++) {
            Subband tree = deq.codeBlocks.getSubbandTree(tileIdx, i);
            for (int level = 0; level <= this.resolution - this.maxResolution + tree.resLevel; level++) {
                if (level == 0) {
                    Subband child = (SynthesisSubband) tree.getSubband(0, 0);
                    if (child != null) {
                        int blocks = child.numCodeBlocks.x;
                    }
                } else {
                    Subband first = (SynthesisSubband) tree.getSubband(level, 1);
                    if (first != null) {
                        int blocks = first.numCodeBlocks.x;
                    }
                    Subband second = (SynthesisSubband) tree.getSubband(level, 2);
                    if (second != null) {
                        int blocks = second.numCodeBlocks.x;
                    }
                    Subband third = (SynthesisSubband) tree.getSubband(level, 3);
                    if (third != null) {
                        int blocks = third.numCodeBlocks.x;
                    }
                }
            }
        }
    }

    /**
     * Leaves every reference null and every int 0; most other methods cast and dereference these
     * public fields, so they must be assigned first.
     */
    public TileImageSource() {}
}
