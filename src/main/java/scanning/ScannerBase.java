/*
 * A shared scanner: how many users hold it, and whether its detector is loaded.
 */
package scanning;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class ScannerBase {
    public final Object refCount = new AtomicInteger();
    public final Object loaded = new AtomicBoolean();
}
