/*
 * The layout of a face mesh that a landmark model fills (kind 26: the 468-point face mesh).
 */
package layout;

public final class MeshLayout {
    public final int kind;

    public MeshLayout(int kind) {
        this.kind = kind;
    }
}
