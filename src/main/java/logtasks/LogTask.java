/*
 * Logs one scanner event off the caller's thread.
 */
package logtasks;

import app.scanning.helpers.ScanEvent;
import app.scanning.helpers.ScanLogger;
import telemetry.TelemetryEntry;

/**
 * Bundles the logger with the entry, event and session tag it needs, so the call can be handed to
 * another thread and run there later; all fields are set once here.
 */
public final class LogTask implements Runnable {
    private final ScanLogger logger;
    private final TelemetryEntry entry;
    private final ScanEvent event;
    private final String sessionTag;
    private final int kind;

    public LogTask(ScanLogger logger, TelemetryEntry entry, ScanEvent event, String sessionTag, int kind) {
        this.logger = logger;
        this.entry = entry;
        this.event = event;
        this.sessionTag = sessionTag;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Passes the entry, event and session tag to the scanner logger in one call.
        logger.log(entry, event, sessionTag);
    }
}
