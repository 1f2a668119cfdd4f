/*
 * A phantom reference registered in registry; action runs once its referent is collected.
 */
package cleanup;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class CleanupReference extends PhantomReference<Object> {
    public final Set<Object> registry;
    public final Runnable action;

    public CleanupReference(Object referent, ReferenceQueue<Object> queue, Set<Object> registry, Runnable action) {
        super(referent, queue);
        this.registry = registry;
        this.action = action;
        registry.add(this);
    }
}
