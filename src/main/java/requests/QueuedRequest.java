/*
 * A request waiting in a RequestDispatcher's network queue.
 */
package requests;

public final class QueuedRequest {
    public final String url;

    public QueuedRequest(String url) {
        this.url = url;
    }
}
