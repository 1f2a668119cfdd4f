/*
 * A received push: its id and the texts shown.
 */
package push;

public final class PushMessage {
    public final String id;
    public final String title;
    public final String summary;

    public PushMessage(String id, String title, String summary) {
        this.id = id;
        this.title = title;
        this.summary = summary;
    }
}
