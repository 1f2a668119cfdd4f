/*
 * Decodes a 2 x 2 tile with one wavelet level through TileImageSource, from hand-made code blocks
 * and a fixed subband tree, so that the output can be checked number by number. The two
 * SynthesisFilter objects implement only low-pass synthesis, one on int samples and one on float
 * samples. decode builds four 1 x 1 leaf subbands, a CodeBlockSource that returns each subband's
 * coded value, a proxy for MultiResolutionSource and a Dequantizer with one step size. It then
 * reads the component data at the chosen resolution.
 */
package app.image.tile

import decoder.TileCompSpec
import dequant.CodeBlockSource
import dequant.Dequantizer
import dequant.StepSizes
import imagedata.Coordinate
import imagedata.DataBlock
import imagedata.FloatDataBlock
import imagedata.IntDataBlock
import java.lang.reflect.Proxy
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import quantization.QuantizationTypes
import wavelet.MultiResolutionSource
import wavelet.SynthesisFilter
import wavelet.SynthesisSubband

class TileDecodeTest {
    /** Float S-transform: even = low - high / 2, odd = even + high. */
    private object FloatSTransform : SynthesisFilter() {
        /**
         * decode picks an int output block only for data type 3, so this filter's type 4 gives a
         * float block.
         */
        override fun getDataType() = 4
        override fun synthesizeLowPass(lowSig: Any, lowLen: Int, highSig: Any, highOff: Int, highLen: Int, outSig: Any, outOff: Int, outStep: Int) {
            val low = lowSig as FloatArray
            val high = highSig as FloatArray
            val out = outSig as FloatArray
            for (i in 0 until lowLen) {
                // Worked example: low 12 and high 4 give 12 - 2 = 10 and then 10 + 4 = 14.
                out[outOff + 2 * i * outStep] = low[i] - high[highOff + i] / 2
                out[outOff + (2 * i + 1) * outStep] = out[outOff + 2 * i * outStep] + high[highOff + i]
            }
        }
        /**
         * Only low-pass synthesis is implemented, so the tests pass only if the tile never calls
         * this.
         */
        override fun synthesizeHighPass(lowSig: Any, lowLen: Int, highSig: Any, highOff: Int, highLen: Int, outSig: Any, outOff: Int, outStep: Int) =
            throw UnsupportedOperationException()
    }

    /** Reversible S-transform: even = low - floor(high / 2), odd = even + high. */
    private object STransform : SynthesisFilter() {
        override fun getDataType() = 3
        override fun synthesizeLowPass(lowSig: Any, lowLen: Int, highSig: Any, highOff: Int, highLen: Int, outSig: Any, outOff: Int, outStep: Int) {
            val low = lowSig as IntArray
            val high = highSig as IntArray
            val out = outSig as IntArray
            for (i in 0 until lowLen) {
                // When the high signal is shorter than the low, the missing sample counts as 0 and
                // no odd output is written.
                val d = if (i < highLen) high[highOff + i] else 0
                // floorDiv rounds toward negative infinity, so -3 gives -2 where -3 / 2 would give
                // -1. This keeps the transform reversible on negative highs.
                out[outOff + 2 * i * outStep] = low[i] - Math.floorDiv(d, 2)
                if (i < highLen) out[outOff + (2 * i + 1) * outStep] = out[outOff + 2 * i * outStep] + d
            }
        }
        override fun synthesizeHighPass(lowSig: Any, lowLen: Int, highSig: Any, highOff: Int, highLen: Int, outSig: Any, outOff: Int, outStep: Int) =
            throw UnsupportedOperationException()
    }

    private fun leaf(index: Int, x: Int, y: Int) = SynthesisSubband().apply {
        // Index 0 is the low-low band at resolution level 0, and the other three sit at level 1.
        // Each is a 1 x 1 block at its corner of the tile, with 8 magnitude bits.
        subbandIndex = index; resLevel = if (index == 0) 0 else 1; level = 1; ulx = x; uly = y; width = 1; height = 1
        numCodeBlocks = Coordinate(1, 1); magnitudeBits = 8
    }

    /** One decomposition level of a 2 x 2 tile; each subband is one 1 x 1 code block. */
    private fun decode(resolution: Int, coded: Map<Int, Int>, filter: SynthesisFilter = STransform, quantType: String = "reversible"): Any {
        val root = SynthesisSubband().apply {
            isNode = true; resLevel = 1; width = 2; height = 2; horizontalFilter = filter; verticalFilter = filter
            lowLow = leaf(0, 0, 0); highLow = leaf(1, 1, 0); lowHigh = leaf(2, 0, 1); highHigh = leaf(3, 1, 1)
        }
        val blocks = object : CodeBlockSource {
            override fun getCodeBlock(comp: Int, row: Int, col: Int, subband: SynthesisSubband, block: DataBlock?) =
                getInternCodeBlock(comp, row, col, subband, IntDataBlock())
            override fun getInternCodeBlock(comp: Int, row: Int, col: Int, subband: SynthesisSubband, block: DataBlock) =
                IntDataBlock(subband.ulx, subband.uly, 1, 1).apply { intData[0] = coded.getValue(subband.subbandIndex) }
            override fun getSubbandTree(tile: Int, comp: Int) = root
        }
        // Every MultiResolutionSource call is answered by method name: tile index 0, the same root
        // tree, and 2 for anything else.
        val source = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MultiResolutionSource::class.java)) { _, m, _ ->
            when (m.name) { "getTileIdx" -> 0; "getSubbandTree" -> root; else -> 2 }
        }
        val tiles = TileImageSource()
        tiles.source = source
        tiles.dequantizer = Dequantizer().apply {
            // One quantization type is given for the single tile and component, and decode's
            // caller chooses it.
            codeBlocks = blocks; this.source = source; quantTypes = QuantizationTypes(arrayOf(arrayOf(quantType)))
            stepSizes = TileCompSpec(arrayOf(arrayOf(StepSizes(arrayOf(floatArrayOf(0.25f)))))); guardBits = TileCompSpec(arrayOf(arrayOf(1)))
            rangeBits = intArrayOf(8)
        }
        // One slot, for the single component's reconstructed block.
        tiles.reconstructed = arrayOfNulls<DataBlock>(1)
        tiles.componentLevels = intArrayOf(1)
        tiles.resolution = resolution
        tiles.maxResolution = 1
        // The output block type follows the filter, and either block covers the whole 2 x 2 tile.
        return tiles.getCompData(if (filter.dataType == 3) IntDataBlock(0, 0, 2, 2) else FloatDataBlock(0, 0, 2, 2), 0).data
    }

    @Test
    fun signMagnitudeCodeBlocksAreShiftedPlacedAndSynthesizedUpToTheResolution() {
        // magnitudes sit above 31 - 8 = 23 bits; bit 31 is the sign
        val coded = mapOf(0 to (12 shl 23), 1 to (4 shl 23), 2 to (2 shl 23), 3 to (Int.MIN_VALUE or (2 shl 23)))
        // rows [12, 4] [2, -2] -> [10, 14] [3, 1]; then columns -> [9, 14] [12, 15]
        assertArrayEquals(intArrayOf(9, 14, 12, 15), decode(1, coded) as IntArray)
        // one level below full resolution: only the low-low band, no synthesis
        assertArrayEquals(intArrayOf(12, 0, 0, 0), decode(0, coded) as IntArray)
        // derived step: base 0.25 scaled by 2^(range bits 8 + gain 0 + levels 1 - level 1) = 64
        assertArrayEquals(floatArrayOf(544f, 864f, 736f, 928f), decode(1, coded, FloatSTransform, "derived") as FloatArray, 0f)
    }
}
