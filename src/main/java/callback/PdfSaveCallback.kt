/*
 * The save step of a page-to-PDF job: tells the job's callback where the PDF was written, or why
 * the print adapter failed.
 */
package callback

import app.webprint.LocalDataEntry
import java.io.File

class PdfSaveCallback(private val entry: LocalDataEntry) {
    fun onSaved(file: File) = entry.onPdfSaved(file.path)

    fun onFailed(message: CharSequence?) = entry.onPdfFailed(message.toString())
}
