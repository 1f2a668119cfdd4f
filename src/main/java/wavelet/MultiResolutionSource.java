/*
 * A tiled image available at several resolution levels: image, component and tile geometry at a
 * given level, the subband tree of each tile component, and the current tile.
 */
package wavelet;

import imagedata.Coordinate;

public interface MultiResolutionSource {
    int getImgWidthAt(int resLevel);

    int getImgHeightAt(int resLevel);

    int getImgUlxAt(int resLevel);

    int getImgUlyAt(int resLevel);

    int getNumComps();

    int getCompSubsX(int comp);

    int getCompSubsY(int comp);

    int getCompImgWidthAt(int comp, int resLevel);

    int getCompImgHeightAt(int comp, int resLevel);

    int getCompUlxAt(int comp, int resLevel);

    int getCompUlyAt(int comp, int resLevel);

    int getTileCompWidthAt(int tile, int comp, int resLevel);

    int getTileCompHeightAt(int tile, int comp, int resLevel);

    int getNomTileWidth();

    int getNomTileHeight();

    int getTilePartULX();

    int getTilePartULY();

    int getTileIdx();

    Coordinate getTile(Coordinate area);

    Coordinate getNumTiles(Coordinate area);

    int getNumTiles();

    void setTile(int x, int y);

    void nextTile();

    SynthesisSubband getSubbandTree(int tile, int comp);
}
