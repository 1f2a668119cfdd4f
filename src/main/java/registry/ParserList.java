/*
 * The image header parsers, in order (kind tells the lists apart).
 */
package registry;

import java.util.ArrayList;

public final class ParserList {
    public final int kind;
    public final ArrayList<Object> entries = new ArrayList<>();

    public ParserList(int kind) {
        this.kind = kind;
    }
}
