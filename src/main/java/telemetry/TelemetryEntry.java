/*
 * A telemetry event wrapped for the logger, with its kind of entry.
 */
package telemetry;

public final class TelemetryEntry {
    public final TelemetryEvent event;
    public final int kind;

    public TelemetryEntry(TelemetryEvent event, int kind) {
        this.event = event;
        this.kind = kind;
    }
}
