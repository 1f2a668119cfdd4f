/*
 * Turns a loaded WebView page into a PDF print job. Once the page finishes loading, the client
 * builds A4 print attributes and asks the WebView for a print adapter. It then starts that
 * adapter's layout with a PdfLayoutCallback that holds the adapter, the app's files directory and
 * a PdfSaveCallback wrapping the stored callback.
 */
package app.webprint

import android.content.Context
import android.print.PrintAttributes
import android.webkit.WebView
import android.webkit.WebViewClient
import callback.PdfSaveCallback
import pdf.PdfExporter
import printing.PdfLayoutCallback

class PdfPrintClient(
    @JvmField val owner: PdfExporter,
    @JvmField val webView: WebView,
    @JvmField val context: Context,
    callback: LocalDataEntry,
) : WebViewClient() {
    /**
     * The constructor's LocalDataEntry is kept under the PdfCallback type and cast back to
     * LocalDataEntry when the save delegate is built.
     */
    @JvmField
    val callback: PdfCallback = callback

    @Override
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        val filesDir = context.filesDir
        // A4 PDF at 600 dpi without margins
        val builderResolution = PrintAttributes.Builder()
            .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
            .setResolution(PrintAttributes.Resolution("pdf", "pdf", 600, 600))
            .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
        val attrs = builderResolution.build()
        val createPrintDocumentAdapter = webView.createPrintDocumentAdapter("TemporaryDocumentName")
        val pdfDelegate = PdfSaveCallback(callback as LocalDataEntry)
        val layoutCallback = PdfLayoutCallback(createPrintDocumentAdapter, filesDir, pdfDelegate)
        // Old attributes, cancellation signal and extras are all null, so this runs as a first
        // layout pass with no way to cancel it.
        createPrintDocumentAdapter.onLayout(null, attrs, null, layoutCallback, null)
    }
}
