/*
 * Runs a step of a screen once something it waited for is ready, chosen by kind. Kind 7: the
 * camera provider future of a document camera screen is done, so the screen's use cases are
 * bound to the provider. The host's answers on a story view, on the view's thread: 23 a wishlist
 * change of the product sheet failed (the wishlist icon goes back, the message shows), 24 it was
 * approved (the icon follows the product's flag), 25 an add to cart of the product sheet failed
 * (the sheet is ready again and the message shows). 18: a scan result reaches the capture
 * controller of the scan callback (BridgeDispatcher) it was posted from.
 */
package app.tasks2

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.camera.lifecycle.ProcessCameraProvider
import app.camera.DocumentCropFragment
import app.ui.ProductAvailability
import app.ui.ProductItemView
import app.ui.ProductSheetView
import bridge.adapter.BridgeDispatcher
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.data.managers.product.STRWishlistEventResult
import scanner.CaptureController
import scanner.ScanResult

class CallbackDispatcher(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            7 -> {
                val fragment = target as DocumentCropFragment
                val provider = fragment.cameraController!!.get() as ProcessCameraProvider
                DocumentCropFragment.bindCamera(fragment, provider, argument as Activity)
            }
            18 -> ((target as BridgeDispatcher).target as CaptureController).returnResult(argument as ScanResult)
            23 -> {
                val view = target as ProductItemView
                view.secondaryIcon.isSelected = !view.secondaryIcon.isSelected
                show(view, (argument as STRWishlistEventResult).message)
            }
            24 -> (argument as ProductItemView).secondaryIcon.isSelected = (target as STRProductItem?)?.wishlist == true
            25 -> {
                val sheet = target as ProductSheetView
                sheet.productView.productAvailability = ProductAvailability.Default
                sheet.variantsView.applyState(true)
                show(sheet, (argument as STRCartEventResult).message)
            }
        }
    }

    private fun show(view: View, message: String?) {
        message?.let { Toast.makeText(view.context, it, Toast.LENGTH_SHORT).show() }
    }
}
