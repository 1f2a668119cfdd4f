/*
 * A logger bound to one tag; format puts the tag before a message.
 */
package logging;

public final class TaggedLogger {
    public final String tag;

    public TaggedLogger(String tag) {
        this.tag = tag;
    }

    public String format(String message) {
        return tag + ": " + message;
    }
}
