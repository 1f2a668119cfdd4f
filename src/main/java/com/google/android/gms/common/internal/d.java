/*
 * A type the play-services internals take for the object they call back; the callers use none of
 * its members.
 */
package com.google.android.gms.common.internal;

public interface d {
}
