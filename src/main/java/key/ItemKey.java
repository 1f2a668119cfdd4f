/*
 * Immutable key pairing an int id with an enabled flag. Two keys are equal only when both fields
 * match, and hashCode mixes them; for example, id 5 with enabled true gives 5*31+1 = 156.
 */
package key;

public final class ItemKey {
    public final int id;
    public final boolean enabled;

    public ItemKey(int id, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if (this == obj) {
            return true;
        }
        // Exact class comparison. Since the class is final, this acts like instanceof and rejects
        // null.
        if (obj != null && ItemKey.class == obj.getClass()) {
            ItemKey itemKey = (ItemKey) obj;
            if (this.id == itemKey.id && this.enabled == itemKey.enabled) {
                result = true;
            }
            return result;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((this.id * 31) + (this.enabled ? 1 : 0));
    }
}
