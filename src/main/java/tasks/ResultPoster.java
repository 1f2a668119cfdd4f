/*
 * Hands a result over on the main thread; kind picks the hand-over. Kind 19: a barcode that a
 * BarcodeScannerView decoded goes to the view's listener; unless resume is set, the listener is
 * taken off the view first, so the frames that still arrive are ignored and scanning pauses.
 */
package tasks;

import barcode.scan.BarcodeScannerView;
import barcode.scan.ScanListener;
import com.google.zxing.Result;

public final class ResultPoster implements Runnable {
    private final int kind;
    private final Object target;
    private final Object result;
    private final boolean resume;

    public ResultPoster(int kind, Object target, Object result, boolean resume) {
        this.kind = kind;
        this.target = target;
        this.result = result;
        this.resume = resume;
    }

    @Override
    public void run() {
        if (kind == 19) {
            BarcodeScannerView view = (BarcodeScannerView) target;
            ScanListener listener = view.listener;
            if (!resume) {
                view.listener = null;
            }
            if (listener != null) {
                listener.handleResult((Result) result);
            }
        }
    }
}
