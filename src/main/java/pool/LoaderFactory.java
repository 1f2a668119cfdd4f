/*
 * A pool of reusable loader lists: its kind, how many it keeps, the factory that makes one and the
 * resetter that clears one given back, and whether its use is logged.
 */
package pool;

import checksum.Checksum;
import counter.Counter;
import supply.ItemFactory;

public final class LoaderFactory {
    public final int kind;
    public final Counter size;
    public final ItemFactory factory;
    public final Checksum resetter;
    public final boolean logged;

    public LoaderFactory(int kind, Counter size, ItemFactory factory, Checksum resetter, boolean logged) {
        this.kind = kind;
        this.size = size;
        this.factory = factory;
        this.resetter = resetter;
        this.logged = logged;
    }
}
