/*
 * A tiled image that hands out rectangles of a component's samples of the current tile: a copy
 * (getCompData) or a view of its own array (getInternCompData), with the fixed-point position.
 */
package imagedata;

public interface BlockImageSource extends TiledImage {
    int getFixedPoint(int comp);

    DataBlock getCompData(DataBlock block, int comp);

    DataBlock getInternCompData(DataBlock block, int comp);
}
