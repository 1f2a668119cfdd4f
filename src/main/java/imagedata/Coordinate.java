/*
 * A pair of ints: a tile index or count across (x) and down (y), or a point.
 */
package imagedata;

public final class Coordinate {
    public int x;
    public int y;

    public Coordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
