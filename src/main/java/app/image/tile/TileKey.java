/*
 * Mutable key naming a tile, component and level, with value equality and a matching hash.
 */
package app.image.tile;

public final class TileKey {
    public int compIndex;
    public int level;
    public int tileIndex;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && TileKey.class == obj.getClass()) {
            TileKey tileKey = (TileKey) obj;
            if (this.tileIndex != tileKey.tileIndex || this.compIndex != tileKey.compIndex || this.level != tileKey.level) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields with factor 31; tile 1, component 2, level 3 give (31 + 2) × 31 + 3 =
        // 1026, and changing a field after use as a map key changes the hash.
        return (((this.tileIndex * 31) + this.compIndex) * 31) + this.level;
    }
}
