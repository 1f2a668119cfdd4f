/*
 * A data block of float samples (type 4); the sized constructor makes a dense array of width x
 * height.
 */
package imagedata;

public final class FloatDataBlock extends DataBlock {
    public float[] floatData;

    public FloatDataBlock() {
    }

    public FloatDataBlock(int ulx, int uly, int width, int height) {
        super(ulx, uly, width, height);
        this.floatData = new float[width * height];
    }

    @Override
    public int getDataType() {
        return 4;
    }

    @Override
    public Object getData() {
        return floatData;
    }

    @Override
    public void setData(Object data) {
        this.floatData = (float[]) data;
    }
}
