/*
 * A Collection that also supplies its contents as a Set through asSet.
 */
package app.amani.helpers;

import java.util.Collection;
import java.util.Set;

public interface AsSetCollection extends Collection {
    Set asSet();
}
