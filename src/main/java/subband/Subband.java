/*
 * One subband of a wavelet decomposition tree: a node (split into four children) or a leaf (coded
 * as code blocks). resLevel is the resolution level it belongs to, level its decomposition level,
 * subbandIndex 0 LL, 1 HL, 2 LH, 3 HH; ulx/uly place it in the tile component's array, ulcx/ulcy in
 * the canvas (their parity picks the synthesis phase).
 */
package subband;

import imagedata.Coordinate;

public abstract class Subband {
    public boolean isNode;
    public int level;
    public int resLevel;
    public int subbandIndex;
    public int ulx;
    public int uly;
    public int ulcx;
    public int ulcy;
    public int width;
    public int height;
    public int gainExponent;
    public Coordinate numCodeBlocks;

    /**
     * The subband of the given resolution level and index (0 the LL of that level, 1-3 its detail
     * subbands) below this tree root, or null when the tree has none.
     */
    public abstract Subband getSubband(int resLevel, int index);
}
