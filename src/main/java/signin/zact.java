/*
 * A sign-in coordinator, under the name the hub gives it: r the connection task the outcome goes
 * to, o the scopes asked for, q the sign-in client it disconnects when done; s the builder of that
 * client.
 */
package signin;

import java.util.Set;

import apiclient.ServiceClient;
import apiinternal.ConnectionTask;

public final class zact {
    public static final ClientBuilder s = new ClientBuilder();
    public final ConnectionTask r;
    public final Set o;
    public final ServiceClient q;

    public zact(ConnectionTask r, Set o, ServiceClient q) {
        this.r = r;
        this.o = o;
        this.q = q;
    }
}
