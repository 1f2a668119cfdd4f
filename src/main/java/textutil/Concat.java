/*
 * Joins two strings.
 */
package textutil;

public final class Concat {
    public static String join(String first, String second) {
        // Java concatenation turns a null into "null", so join(null, "a") gives "nulla".
        return first + second;
    }
}
