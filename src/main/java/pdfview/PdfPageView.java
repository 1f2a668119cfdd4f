/*
 * The PDF view's state that its page renderer reports to: callbacks holds the bridge (if any) that
 * passes page errors on.
 */
package pdfview;

import holders.ValueHolder;

public final class PdfPageView {
    public final ValueHolder callbacks = new ValueHolder(0, false);
}
