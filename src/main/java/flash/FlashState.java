/*
 * Holds the flash flag that the camera's tasks set while the flash is in use and reset when it is done.
 */
package flash;

public final class FlashState {

    public static volatile boolean active;
}
