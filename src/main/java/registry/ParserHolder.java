/*
 * The image header parsers' holder of a registry.
 */
package registry;

import java.util.ArrayList;

public final class ParserHolder {
    public final ArrayList<Object> parsers = new ArrayList<>();
}
