/*
 * Three fixed request-limit tiers, each pairing a cap per five-minute window with a cap per
 * ten-second window; both caps rise together from DEFAULT_LIMITS to MAX_LIMITS.
 */
package app.ratelimit;

public enum RateLimitTier {
    DEFAULT_LIMITS(500, 20),
    MID_LIMITS(1000, 40),
    MAX_LIMITS(2500, 100);

    private final int maxPerFiveMinutes;
    private final int maxPerTenSeconds;

    RateLimitTier(int maxPerFiveMinutes, int maxPerTenSeconds) {
        this.maxPerFiveMinutes = maxPerFiveMinutes;
        this.maxPerTenSeconds = maxPerTenSeconds;
    }

    public final int getMaxPerFiveMinutes() {
        return maxPerFiveMinutes;
    }

    public final int getMaxPerTenSeconds() {
        return maxPerTenSeconds;
    }
}
