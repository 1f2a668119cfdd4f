/*
 * Each network kind holds the lower-case string passed to its constructor, and getInternalType
 * returns that string unchanged.
 */
package app.analytics;

public enum NetworkType {
    ETHERNET("ethernet"),
    WIFI("wifi"),
    CELLULAR("cellular");

    private final String internalType;

    NetworkType(String internalType) {
        this.internalType = internalType;
    }

    public final String getInternalType() {
        return internalType;
    }
}
