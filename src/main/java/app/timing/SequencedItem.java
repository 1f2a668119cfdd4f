/*
 * Carries a mutable timestamp alongside the response kind handed to the superclass.
 */
package app.timing;

import f2.e;

public final class SequencedItem extends e {
    public long timestamp;

    public SequencedItem(int responseKind) {
        super(responseKind);
    }
}
