/*
 * Each event kind carries the camel-case string given to its constructor, and getInternalType
 * returns that string unchanged in place of the constant name.
 */
package app.analytics;

public enum EventType {
    SESSION_START("sessionStart"),
    HTTP_REQUEST("httpRequest"),
    CRASH("crash"),
    CUSTOM("custom"),
    VIEW_CHANGE("viewChange"),
    DROP_BEACON("dropBeacon"),
    PERFORMANCE("perf");

    private final String internalType;

    EventType(String internalType) {
        this.internalType = internalType;
    }

    public final String getInternalType() {
        return internalType;
    }
}
