/*
 * The listeners registered on a load job.
 */
package imageload;

import java.util.ArrayList;
import java.util.List;

public final class CallbackRegistry {
    public final List<CallbackEntry> entries = new ArrayList<>();
}
