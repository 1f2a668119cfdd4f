/*
 * Hash mixing for value types: adds a string's hash to an accumulated hash and scales the sum
 * by the multiplier, as a generated hashCode steps from one field to the next.
 */
package app.common;

public final class LocalDataEntry {
    public static int mixHash(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
