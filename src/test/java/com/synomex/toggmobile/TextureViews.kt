/*
 * Device stand-in: a TextureView drawn as a device's hardware-accelerated window draws it. Under
 * Robolectric the window is drawn in software, where Android caches a TextureView (a hardware
 * layer) in an opaque bitmap that blanks the views under it; on a device a TextureView with no
 * frame yet (a cover's preview player before its video plays) leaves them showing.
 */
package com.synomex.toggmobile

import android.view.TextureView
import android.view.View
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowView

@Implements(TextureView::class)
class TextureViews : ShadowView() {
    @Implementation
    override fun getLayerType(): Int = View.LAYER_TYPE_NONE
}
