/*
 * Adds a suppressed exception in a way that also works on old platform levels, and wraps an enum's
 * entry array in an EnumEntriesList.
 */
package app.amani.helpers

import compat.SdkVersionHolder
import enums.EnumEntriesList
import reflection.SuppressedMethodHolder

fun addSuppressedSafely(e: Throwable, exception: Throwable) {
    // Throwable.addSuppressed rejects an exception suppressing itself, so that case returns early.
    if (e === exception) {
        return
    }
    val sdkVersion = SdkVersionHolder.trySdkVersion
    if (sdkVersion == null || sdkVersion > 18) {
        e.addSuppressed(exception)
        return
    }
    // Below API 19 the suppressed list is reached through reflection
    SuppressedMethodHolder.TheSuppressedMethod?.invoke(e, exception)
}

public fun <T : Enum<T>> enumEntries(entries: Array<T>): EnumEntriesList<T> = EnumEntriesList(entries)
