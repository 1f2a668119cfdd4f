/*
 * Holds the success listener of a task, read under lock when the result is delivered.
 */
package tasks;

public final class SuccessDispatch {
    public final Object lock = new Object();
    public Object listener;

    public SuccessDispatch(SuccessListener listener) {
        this.listener = listener;
    }
}
