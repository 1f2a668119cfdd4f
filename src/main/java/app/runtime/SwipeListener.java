/*
 * Holds the scan session whose two result paths (first match, match lost) a scan runs through.
 */
package app.runtime;

public final class SwipeListener {
    public final Object session;

    public SwipeListener(Object session) {
        this.session = session;
    }
}
