/*
 * Clears a pooled item before it is reused (kind 24: a list).
 */
package checksum;

public final class Checksum {
    public final int kind;

    public Checksum(int kind) {
        this.kind = kind;
    }
}
