/*
 * A scanner telemetry event of a kind: the model that ran and the options it ran with.
 */
package telemetry;

import app.scanning.helpers.ModelType;
import app.scanning.helpers.ScanOptionsInfo;

public final class TelemetryEvent {
    public final int kind;
    public ModelType modelType;
    public ScanOptionsInfo optionsInfo;

    public TelemetryEvent(int kind) {
        this.kind = kind;
    }
}
