/*
 * Stands for the push SDK's current user (not served): the device's user id.
 */
package com.pelteno.insider;

public final class InsiderUser {
    public final String udid;

    public InsiderUser(String udid) {
        this.udid = udid;
    }
}
