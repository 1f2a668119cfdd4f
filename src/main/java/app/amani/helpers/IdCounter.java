/*
 * Holds one public static counter, nextId, which starts at 0 and can be read or changed by any
 * code.
 */
package app.amani.helpers;

public abstract class IdCounter {

    public static int nextId;
}
