/*
 * Each platform constant keeps the mixed-case name from its constructor, which getInternalType
 * returns, so I_OS yields "iOS".
 */
package app.analytics;

public enum OperatingSystem {
    ANDROID("Android"),
    I_OS("iOS"),
    MAC_OS("macOS"),
    TV_OS("tvOS"),
    WATCH_OS("watchOS");

    private final String internalType;

    OperatingSystem(String internalType) {
        this.internalType = internalType;
    }

    public final String getInternalType() {
        return internalType;
    }
}
