/*
 * RecyclerView's diff diagonal as the code names it (package-private in the served library): a
 * run of matching items that starts at position a of the old list.
 */
package x3;

public class l_2 {
    public int a;
}
