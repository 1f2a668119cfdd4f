/*
 * Joins strings end to end.
 */
package text;

public final class TextUtil {
    /**
     * Appends each part in order. No parts gives an empty string, and a null part appends "null".
     */
    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
