/*
 * Index arithmetic shared by array walkers: row * stride + offset + length - step, e.g. the index
 * of the last sample of a block's last row.
 */
package androidx.datastore.preferences.protobuf;

public final class d0_2 {
    public static int c(int row, int stride, int offset, int length, int step) {
        return row * stride + offset + length - step;
    }
}
