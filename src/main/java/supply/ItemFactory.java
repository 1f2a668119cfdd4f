/*
 * Makes the pooled items of a kind (kind 24: the lists a model loader fills).
 */
package supply;

public final class ItemFactory {
    public final int kind;

    public ItemFactory(int kind) {
        this.kind = kind;
    }
}
