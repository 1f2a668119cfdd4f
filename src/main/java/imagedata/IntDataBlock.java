/*
 * A data block of int samples (type 3); the sized constructor makes a dense array of width x height.
 */
package imagedata;

public final class IntDataBlock extends DataBlock {
    public int[] intData;

    public IntDataBlock() {
    }

    public IntDataBlock(int ulx, int uly, int width, int height) {
        super(ulx, uly, width, height);
        this.intData = new int[width * height];
    }

    @Override
    public int getDataType() {
        return 3;
    }

    @Override
    public Object getData() {
        return intData;
    }

    @Override
    public void setData(Object data) {
        this.intData = (int[]) data;
    }
}
