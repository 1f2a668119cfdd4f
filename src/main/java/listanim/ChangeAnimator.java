/*
 * An item animator's change part: batches of changes waiting to start, the holders whose change
 * animations run, and how long a change animation takes.
 */
package listanim;

import java.util.ArrayList;

import recycler.ItemHolder;

public final class ChangeAnimator {
    public final ArrayList<ArrayList<ChangeRecord>> pendingChanges = new ArrayList<>();
    public final ArrayList<ItemHolder> changeAnimations = new ArrayList<>();
    public long changeDuration = 250L;
}
