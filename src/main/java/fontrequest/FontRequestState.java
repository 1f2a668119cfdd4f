/*
 * A pending font request: the callback the retrieved typeface goes to, if any.
 */
package fontrequest;

import androidx.core.provider.FontsContractCompat;

public final class FontRequestState {
    public final FontsContractCompat.FontRequestCallback callback;

    public FontRequestState(FontsContractCompat.FontRequestCallback callback) {
        this.callback = callback;
    }
}
