/*
 * The relocated player's metrics listener: the seeking flag (u) and the last discontinuity
 * reason (k) that the repeat-mode and discontinuity events write.
 */
package h2;

public class i_2 {
    public boolean u;
    public int k;
}
