/*
 * A rectangle of samples (upper-left corner, width, height) over an array that it may share: the
 * sample at (row, col) is at offset + row * scanWidth + col. Subclasses give the array type: 3 int,
 * 4 float.
 */
package imagedata;

public abstract class DataBlock {
    public int ulx;
    public int uly;
    public int width;
    public int height;
    public int offset;
    public int scanWidth;
    // true when the samples are not final yet (more coding passes may refine them)
    public boolean progressive;

    protected DataBlock() {
    }

    protected DataBlock(int ulx, int uly, int width, int height) {
        this.ulx = ulx;
        this.uly = uly;
        this.width = width;
        this.height = height;
        this.scanWidth = width;
    }

    public abstract int getDataType();

    public abstract Object getData();

    public abstract void setData(Object data);
}
