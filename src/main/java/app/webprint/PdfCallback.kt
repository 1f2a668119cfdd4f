/*
 * What a page-to-PDF job reports to: the path of the saved PDF, or why it could not be made.
 */
package app.webprint

interface PdfCallback {
    fun onPdfSaved(path: String)
    fun onPdfFailed(message: String)
}
