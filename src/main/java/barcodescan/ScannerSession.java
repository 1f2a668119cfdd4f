/*
 * An on-device barcode scanner: its detector, the options it scans with, which model it runs
 * (thick or thin) and the logger of its events; released tells that a detector was released.
 */
package barcodescan;

import app.scanning.helpers.ScanLogger;
import scanning.ScannerBase;

public final class ScannerSession extends ScannerBase {
    public static boolean released;
    public final Detector detector;
    public final boolean thickModel;
    public final ScanLogger logger;
    public final int[] options;

    public ScannerSession(Detector detector, boolean thickModel, ScanLogger logger, int[] options) {
        this.detector = detector;
        this.thickModel = thickModel;
        this.logger = logger;
        this.options = options;
    }

    /** The native detector the session scans with. */
    public interface Detector {
        void release();
    }
}
