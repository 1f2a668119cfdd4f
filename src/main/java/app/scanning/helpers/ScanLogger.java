/*
 * Logs a scanner's events under its session tag and keeps them, in order.
 */
package app.scanning.helpers;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import telemetry.TelemetryEntry;

public final class ScanLogger {
    public final List<ScanEvent> events = new ArrayList<>();
    private final String tag;

    public ScanLogger(String tag) {
        this.tag = tag;
    }

    public String sessionTag() {
        return tag;
    }

    public synchronized void log(TelemetryEntry entry, ScanEvent event, String sessionTag) {
        events.add(event);
        Log.d("BarcodeScanner", sessionTag + " " + event + " " + entry.event.modelType);
    }
}
