/*
 * Stand-in for the Volley HTTP library's response (not served): a result or an error; an
 * intermediate one (a cached answer shown before the fresh one) leaves the request open.
 */
package netresponses;

import com.android.volley.VolleyError;

public final class DeliveredResponse {
    public final Object result;
    public final VolleyError error;
    public boolean intermediate;

    public DeliveredResponse(Object result, VolleyError error) {
        this.result = result;
        this.error = error;
    }
}
