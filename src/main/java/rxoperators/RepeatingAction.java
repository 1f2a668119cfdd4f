/*
 * A task run again and again at a fixed period.
 */
package rxoperators;

public interface RepeatingAction extends Runnable {
}
