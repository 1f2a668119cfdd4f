/*
 * The scanner events that are logged.
 */
package app.scanning.helpers;

public enum ScanEvent {
    ON_DEVICE_BARCODE_CLOSE
}
