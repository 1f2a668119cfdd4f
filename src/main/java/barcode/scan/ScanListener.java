/*
 * Receives the barcode that a BarcodeScannerView decoded, on the main thread.
 */
package barcode.scan;

import com.google.zxing.Result;

public interface ScanListener {
    void handleResult(Result result);
}
