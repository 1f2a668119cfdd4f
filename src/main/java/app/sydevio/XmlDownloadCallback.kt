/*
 * Receives one outcome of the XML download and picks between the feature-matching path and the
 * object-detector fallback by mode. In mode 1 the whole body is buffered in memory, written under
 * the app's files directory with the version type as its name, and its absolute path is stored
 * before loadDetectionModel runs, since that method reads xmlFilePath. Every other outcome,
 * including a failed write, posts FAILED and GENERIC to the two LiveData fields and loads the object detector.
 * postValue delivers to observers later on the main thread, not inside this call.
 */
package app.sydevio

import io.reactivex.functions.Consumer
import okhttp3.ResponseBody
import android.app.Application
import android.util.Log
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

// =====================================================================
//  XML DOWNLOAD CALLBACK
//
//  Handles the result of the XML file download for
//  SydeVioViewModel, depending on [mode]:
//    • 1:          saves the downloaded bytes to the files directory,
//                  then sets up feature matching (loadDetectionModel).
//    • 0 or other: posts FAILED status and sets up the object detector.
// =====================================================================

class XmlDownloadCallback(
    val viewModel: SydeVioViewModel,
    val mode: Int
) : Consumer<Any> {

    override fun accept(data: Any) {
        when (mode) {

            // ── download error path ───────────────────────────────────────────
            0 -> {
                Log.d("SydeVio", "XML file downloading error ")
                viewModel.statusLiveData.postValue(DownloadState.FAILED)
                viewModel.resultLiveData.postValue(AutoCaptureType.GENERIC)
                viewModel.loadObjectDetector()
            }

            // ── onResponse path ───────────────────────────────────────────────
            1 -> {
                // In mode 1 the argument must be a ResponseBody; any other type throws ClassCastException.
                val body = data as ResponseBody
                Log.d("SydeVio", "getXmlFiles: downloaded")

                val appCtx    = viewModel.getApplication<Application>().applicationContext

                // Read all bytes from body
                val contentLength = body.contentLength()
                // A ByteArray is indexed by Int, so a longer declared body is rejected before any
                // read; this exception and the one below are outside the try and propagate out of
                // accept.
                if (contentLength > Int.MAX_VALUE)
                    throw IOException("Cannot buffer entire body for content length: $contentLength")
                val bytes: ByteArray = body.source().use { src ->
                    val bytesArray = src.readByteArray()
                    val readBytes = bytesArray.size
                    // -1 means the length is unknown and skips the check; otherwise, for example,
                    // a declared 2048 with 2000 bytes read throws.
                    if (contentLength != -1L && contentLength != readBytes.toLong())
                        throw IOException(
                            "Content-Length ($contentLength) and stream length ($readBytes) disagree"
                        )
                    bytesArray
                }

                // Save to the files directory unless a file for this type already exists
                val type = viewModel.version!!.type
                var file: File? = null
                try {
                    val inputStream: InputStream = ByteArrayInputStream(bytes)
                    var target = File(appCtx.applicationContext.filesDir, type)
                    // If a file with this type's name already exists, it is kept as it is and the
                    // downloaded bytes are not written.
                    if (!target.exists()) {
                        target = File(appCtx.applicationContext.filesDir, type)
                        val outputStream: OutputStream = FileOutputStream(target)
                        val buffer = ByteArray(1024)
                        var bytesRead: Int
                        // Copies in 1 KB chunks until read returns -1 at the end of the byte
                        // array.
                        try {
                            outputStream.use {
                                while (inputStream.read(buffer).also { bytesRead = it } > 0)
                                    outputStream.write(buffer, 0, bytesRead)
                            }
                        } catch (ex: IOException) {
                            target.delete()
                            throw ex
                        }
                        inputStream.close()
                    }
                    // Reached only when no IOException occurred, so a failed write leaves file
                    // null and leads to the fallback branch below.
                    file = target
                } catch (ex: IOException) {
                    Log.e("TAG", "createFileFromByteArray: $ex ")
                }

                // Store xmlFilePath and set up feature matching, or fall back to the object detector
                val resultLiveData = viewModel.resultLiveData
                val statusLiveData = viewModel.statusLiveData
                if (file != null) {
                    viewModel.xmlFilePath = file.absolutePath
                    statusLiveData.postValue(DownloadState.DOWNLOADED)
                    resultLiveData.postValue(AutoCaptureType.DEFAULT)
                    viewModel.loadDetectionModel()
                } else {
                    statusLiveData.postValue(DownloadState.FAILED)
                    resultLiveData.postValue(AutoCaptureType.GENERIC)
                    viewModel.loadObjectDetector()
                }
            }

            // ── onFailure path ────────────────────────────────────────────────
            else -> {
                // In modes other than 0 and 1 the argument must be a Throwable, or the cast throws
                // before any status is posted.
                Log.e("SydeVio", "XML file downloading failure ${(data as Throwable).message}")
                viewModel.statusLiveData.postValue(DownloadState.FAILED)
                viewModel.resultLiveData.postValue(AutoCaptureType.GENERIC)
                viewModel.loadObjectDetector()
            }
        }
    }
}
