/*
 * Immutable holder of two strings, set once at construction.
 */
package app.util2;

public final class StringPair {

    public final String first;
    public final String second;

    public StringPair(String first, String middle, String second) {
        this.first = first;
        this.second = second;
    }
}
