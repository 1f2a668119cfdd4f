/*
 * Index arithmetic shared by array walkers: row * stride + offset + length - step, e.g. the index
 * of the last sample of a block's last row. Also the string helpers: g joins three parts, y drops
 * the last `drop` characters (the middle argument is unused); n logs a warning about a value.
 */
package androidx.datastore.preferences.protobuf;

public final class d0_2 {
    public static int c(int row, int stride, int offset, int length, int step) {
        return row * stride + offset + length - step;
    }

    public static String g(String first, String second, String third) {
        return first + second + third;
    }

    public static String y(int drop, int unused, String text) {
        return text.substring(0, text.length() - drop);
    }

    public static void n(int value, String message, String tag) {
        android.util.Log.w(tag, message + value);
    }
}
