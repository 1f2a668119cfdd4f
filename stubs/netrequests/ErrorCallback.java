/*
 * Stand-in for the Volley HTTP library's error listener (not served).
 */
package netrequests;

import com.android.volley.VolleyError;

public interface ErrorCallback {
    void onErrorResponse(VolleyError error);
}
