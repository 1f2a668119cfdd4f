/*
 * RecyclerView's prefetch task as the code names it (package-private in the served library):
 * whether it runs now (a), the view's velocity (b), the distance to the item (c) and the list it
 * belongs to (d, null once cleared).
 */
package x3;

import androidx.recyclerview.widget.RecyclerView;

public class s_2 {
    public boolean a;
    public int b;
    public int c;
    public RecyclerView d;
}
