/*
 * Takes the document matcher's outcomes into the capture's view model (kind 21): a cropped
 * document becomes the captured bitmap and fires the capture event; a frame issue (blur, glare,
 * no document) goes to the operation state that the screen shows.
 */
package app.callbacks

import android.graphics.Bitmap
import app.error.CroppedImage
import app.error.FrameIssue
import app.error.MessageException
import app.sydevio.SydeVioViewModel

class MatchResultCallback(val viewModel: SydeVioViewModel, val kind: Int) {
    fun onResult(result: Any?) {
        when (result) {
            is Bitmap -> {
                viewModel.bitmap = result
                viewModel.taggedHolder.postValue(true)
            }
            is FrameIssue -> viewModel.operationState.postValue(result)
            is CroppedImage -> onResult(result.bitmap)
            is MessageException -> onResult(FrameIssue.valueOf(result.message.name))
        }
    }
}
