/*
 * One screen event of a view model: what to do (type) and its message, string id or none.
 */
package cert.download;

public class DownloadEvent {
    public enum Type { SHOW_MESSAGE, SHOW_ERROR, HIDE_KEYBOARD, POPUP_BACK_STACK, SHOW_ALERT }

    public final Type type;
    public final Object payload;

    public DownloadEvent(Type type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
