/*
 * Links a PDF view's page errors to the controller whose channel tells the Flutter side.
 */
package pdfbridge;

public final class PageErrorBridge {
    public final Object controller;

    public PageErrorBridge(Object controller) {
        this.controller = controller;
    }
}
