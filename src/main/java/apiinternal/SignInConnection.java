/*
 * A sign-in client's side of a connection: r is told the connection's result (4: sign-in
 * required).
 */
package apiinternal;

import com.google.android.gms.common.ConnectionResult;

public final class SignInConnection {
    public final ResultSink r;

    public SignInConnection(ResultSink r) {
        this.r = r;
    }

    public interface ResultSink {
        void o(ConnectionResult result);
    }
}
