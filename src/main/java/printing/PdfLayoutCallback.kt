/*
 * Follows a print adapter's layout pass: once the pages are laid out, has the adapter write all of
 * them into a PDF file in the given directory (named after the document), then reports the file,
 * or a failed layout or write, to the save callback.
 */
package printing

import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import callback.PdfSaveCallback
import java.io.File
import java.io.FileNotFoundException

class PdfLayoutCallback(
    private val adapter: PrintDocumentAdapter,
    private val dir: File,
    private val delegate: PdfSaveCallback,
) : PrintDocumentAdapter.LayoutResultCallback() {

    override fun onLayoutFinished(info: PrintDocumentInfo?, changed: Boolean) {
        val file = File(dir, (info?.name ?: "document") + ".pdf")
        val output = try {
            ParcelFileDescriptor.open(
                file,
                ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_TRUNCATE
            )
        } catch (e: FileNotFoundException) {
            delegate.onFailed(e.message)
            return
        }
        adapter.onWrite(arrayOf(PageRange.ALL_PAGES), output, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
            override fun onWriteFinished(pages: Array<out PageRange>?) {
                output.close()
                delegate.onSaved(file)
            }

            override fun onWriteFailed(error: CharSequence?) {
                output.close()
                delegate.onFailed(error)
            }
        })
    }

    override fun onLayoutFailed(error: CharSequence?) = delegate.onFailed(error)
}
