/*
 * Each constant stores the code passed to its constructor and getInternalType returns it as is, so
 * W3C_HEADER yields "ot", not anything derived from the constant name.
 */
package app.analytics;

/**
 * Tracking features, each identified internally by a short key.
 */
public enum TrackingFeature {
    CRASH("c"),
    AUTO_CAPTURE_SCREEN_NAME("sn"),
    DROP_BEACON("db"),
    ANR("anr"),
    LOW_MEMORY("lm"),
    W3C_HEADER("ot");

    private final String internalType;

    TrackingFeature(String internalType) {
        this.internalType = internalType;
    }

    public final String getInternalType() {
        return internalType;
    }
}
