/*
 * A shared helper instance of the reactive functions, told apart by its mode.
 */
package handlers;

public final class ModeHandler {
    public final int mode;

    public ModeHandler(int mode) {
        this.mode = mode;
    }
}
