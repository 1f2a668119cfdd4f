/*
 * No-argument callback that reports one banner item's load to the layout: kind 0 passes flag true
 * and any other kind passes false, which picks the pending counter that drops.
 */
package app.story.view

import app.animation.BannerItemAction
import kotlin.jvm.internal.Lambda

class StoryFlagAction(
    private val layout: StoryLayout,
    private val item: BannerItemAction,
    private val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                layout.updateLoadState(item, null, true)
                Unit
            }
            else -> {
                layout.updateLoadState(item, null, false)
                Unit
            }
        }
}
