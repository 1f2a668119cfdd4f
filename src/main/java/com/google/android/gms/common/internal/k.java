/*
 * The account accessor handed to a client that needs sign-in.
 */
package com.google.android.gms.common.internal;

public interface k extends IAccountAccessor {
}
