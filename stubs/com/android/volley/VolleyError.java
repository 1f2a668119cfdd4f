/*
 * Stand-in for the Volley HTTP library's error (not served): a failed request's cause.
 */
package com.android.volley;

public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }
}
