/*
 * Each connection generation maps to the short string in its constructor; getInternalType returns
 * it, so TYPE_SLOW_2G yields "slow-2g".
 */
package app.analytics;

public enum ConnectionType {
    TYPE_2G("2g"),
    TYPE_3G("3g"),
    TYPE_4G("4g"),
    TYPE_SLOW_2G("slow-2g");

    private final String internalType;

    ConnectionType(String internalType) {
        this.internalType = internalType;
    }

    public final String getInternalType() {
        return internalType;
    }
}
