/*
 * Geometry of a tiled, multi-component image: image and component sizes and origins, subsampling,
 * nominal tile size, and the current tile, which setTile and nextTile move.
 */
package imagedata;

public interface TiledImage {
    int getImgWidth();

    int getImgHeight();

    int getImgULX();

    int getImgULY();

    int getNumComps();

    int getCompSubsX(int comp);

    int getCompSubsY(int comp);

    int getCompImgWidth(int comp);

    int getCompImgHeight(int comp);

    int getCompULX(int comp);

    int getCompULY(int comp);

    int getNomRangeBits(int comp);

    int getNomTileWidth();

    int getNomTileHeight();

    int getTileCompWidth(int tile, int comp);

    int getTileCompHeight(int tile, int comp);

    int getTilePartULX();

    int getTilePartULY();

    int getTileIdx();

    Coordinate getTile(Coordinate area);

    Coordinate getNumTiles(Coordinate area);

    int getNumTiles();

    void setTile(int x, int y);

    void nextTile();
}
