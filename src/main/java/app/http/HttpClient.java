/*
 * The SDK's HTTP client settings: its kind and flag fixed at construction, the timeout in
 * seconds, and the delegate requests are handed to.
 */
package app.http;

public final class HttpClient {
    public final int kind;
    public final boolean flag;
    public int timeout;
    public Object delegate;

    public HttpClient(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
