/*
 * One mesh point: x and y as fractions of the frame, z its depth on the scale of x.
 */
package result;

public final class Landmark {
    public float x;
    public float y;
    public float z;
}
