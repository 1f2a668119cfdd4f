/*
 * The rewinder factories, by the data class they handle.
 */
package decoding;

import java.util.HashMap;

public final class DecoderMap {
    public final HashMap<Object, Object> map = new HashMap<>();
}
