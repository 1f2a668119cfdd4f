/*
 * The reply to a sign-in: its result and, on success, the response that resolves the account.
 */
package signinresp;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.B_2;

public final class SignInReply {
    public final ConnectionResult result;
    public final B_2 accountResponse;

    public SignInReply(ConnectionResult result, B_2 accountResponse) {
        this.result = result;
        this.accountResponse = accountResponse;
    }
}
