/*
 * Fades added recycler items in: additionsList holds the batches waiting to start, addAnimations
 * the items whose fade is running, addDuration the length of each fade.
 */
package recycler;

import java.util.ArrayList;

public final class FadeItemAnimator {
    public final ArrayList<ArrayList<ItemHolder>> additionsList = new ArrayList<>();
    public final ArrayList<ItemHolder> addAnimations = new ArrayList<>();
    public long addDuration = 120L;
}
