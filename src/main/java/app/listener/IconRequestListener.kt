/*
 * Waits for a group cell's icon: once the load is over (loaded or failed), the cell shows the
 * group's ring colours, pin, title colour and badge. Kind 0 is an Energized cell (DaldeLiaView2),
 * kind 1 a Classic cell (DaldeLiaItemView). Glide still puts the result into the image itself.
 */
package app.listener

import android.graphics.drawable.Drawable
import android.view.View
import app.daldelia.BaseDaldeLiaView
import app.daldelia.DaldeLiaItemView
import app.daldelia.DaldeLiaView2
import app.daldelia.StoryTextHolder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.fentavio.peltedor.DaldeLia

class IconRequestListener(
    private val view: BaseDaldeLiaView,
    private val group: DaldeLia,
    private val kind: Int = 0
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        showGroup()
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        showGroup()
        return false
    }

    private fun showGroup() {
        if (kind == 0) {
            (view as DaldeLiaView2).updateBadge(group)
            return
        }
        val cell = view as DaldeLiaItemView
        val cover = cell.settings.baseCover
        val colors = if (group.seen) cover.borderSeenColors else group.style?.borderUnseenColors ?: cover.borderUnseenColors
        cell.getProgressView().setColors(colors)
        cell.viewBinding.indicatorHolder.visibility =
            if (cover.pinIconVisible && cell.daldeLia?.pinned == true) View.VISIBLE else View.GONE
        cell.viewBinding.title.setTextColor(cell.getTitleColor(group))
        (cell.badgeView.value as StoryTextHolder).setBadge(cell.daldeLia?.badge)
    }
}
