/*
 * The decoding parameters read from the code stream that the tile decoder needs: the number of
 * wavelet decomposition levels per tile and component.
 */
package decoder;

public final class DecoderSettings {
    public final TileCompSpec decompositionLevels;

    public DecoderSettings(TileCompSpec decompositionLevels) {
        this.decompositionLevels = decompositionLevels;
    }
}
