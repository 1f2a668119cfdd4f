/*
 * A PDF view's controller on the Flutter side's method channel, over which it reports the view's
 * events.
 */
package pdfchannel;

import io.flutter.plugin.common.MethodChannel;

public final class PdfController {
    public final MethodChannel channel;

    public PdfController(MethodChannel channel) {
        this.channel = channel;
    }
}
