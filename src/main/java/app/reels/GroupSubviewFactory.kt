/*
 * Builds a ReelsBarBinding on the icon container holder for kind 0, or a ReelsCoverView on the
 * type indicator holder otherwise.
 */
package app.reels

import android.widget.FrameLayout

class GroupSubviewFactory(val binding: DaldeLiaView2, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {

            0 -> return ReelsBarBinding(binding.binding.reelsIconContainerHolder as FrameLayout, binding.settings)

            else -> return ReelsCoverView(binding.binding.reelsTypeIndicatorHolder as FrameLayout, binding.settings)
        }
    }
}
