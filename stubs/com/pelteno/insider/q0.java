/*
 * Stand-in for the push SDK's session start reasons (not served).
 */
package com.pelteno.insider;

public enum q0 {
    SESSION_START_REQUEST_REASON_PARTNER_NAME_CHANGE
}
