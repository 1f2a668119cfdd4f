/*
 * Holds four options whose presence is chosen by bit flags in mask rather than by null checks.
 */
package app.dorralix;

public final class ResourceOptions {
    public final Integer scale;
    public final Integer repeat;
    public final Integer limit;
    public final kotlinx.serialization.json.JsonElement listener;

    public ResourceOptions(int mask,
                           Integer scale,
                           Integer repeat,
                           Integer limit,
                           kotlinx.serialization.json.JsonElement listener) {
        super();
        // Bits 1, 2, 4 and 8 pick scale, repeat, limit and listener; a clear bit gives 1, 1,
        // Integer.MAX_VALUE or null. For example, mask 5 keeps scale and limit, sets repeat to 1
        // and sets listener to null.
        this.scale = ((mask & 1) == 0) ? Integer.valueOf(1) : scale;
        if ((mask & 2) == 0) {
            this.repeat = 1;
        } else {
            this.repeat = repeat;
        }
        if ((mask & 4) == 0) {
            this.limit = Integer.MAX_VALUE;
        } else {
            this.limit = limit;
        }
        if ((mask & 8) == 0) {
            this.listener = null;
        } else {
            this.listener = listener;
        }
    }
}
