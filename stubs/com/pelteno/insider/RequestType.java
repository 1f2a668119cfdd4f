/*
 * Stand-in for the push/marketing SDK's request kinds (not served).
 */
package com.pelteno.insider;

public enum RequestType {
    STOP, GDPR_SET, LOGGING, AMPLIFICATION, FLUSH, IDENTITY, MESSAGE_CENTER
}
