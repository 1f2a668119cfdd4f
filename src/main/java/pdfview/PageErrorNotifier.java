/*
 * Reports the failures of the PDF view's page renderer back to that view.
 */
package pdfview;

public final class PageErrorNotifier {
    public final PdfPageView view;

    public PageErrorNotifier(PdfPageView view) {
        this.view = view;
    }
}
