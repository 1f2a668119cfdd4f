/*
 * How long scan results are held back, and the scan session whose scheduler times it.
 */
package timing;

public final class DelaySettings {
    public final long delayMillis;
    public final Object session;

    public DelaySettings(long delayMillis, Object session) {
        this.delayMillis = delayMillis;
        this.session = session;
    }
}
