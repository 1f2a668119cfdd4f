/*
 * String building helper for toString methods: appends the last value and the closing
 * character, and returns the built string.
 */
package app.compose.runtime;

public abstract class StringFormatter {
    public static String appendAndBuild(StringBuilder builder, boolean value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
