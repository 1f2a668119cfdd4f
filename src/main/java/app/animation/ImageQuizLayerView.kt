/*
 * The image quiz layer as the story loader makes it: one option view per image of the quiz, in a
 * row; the right answer's option is marked expanded. The layer has loaded once every option image
 * has (ImageLoadListener); a tap on an option answers the quiz (ImageQuizOptionClickListener).
 */
package app.animation

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.dorralix.CartContext
import app.dorralix.PeltedorImageQuizLayer
import app.image.loadInto
import com.bumptech.glide.Glide
import com.fentavio.peltedor.config.STRConfig

class ImageQuizLayerView(context: Context, private val config: STRConfig) : PollLayerView(context) {

    var onItemSelect: () -> Any? = {}

    override fun setLayerItem(item: CartContext) {
        super.setLayerItem(item)
        peltedorLayer = item.content as PeltedorImageQuizLayer
        val row = LinearLayout(context)
        peltedorLayer.imageUrlList.forEachIndexed { index, url ->
            val option = StoryPlayerLayout(context).apply { isExpanded = index == peltedorLayer.quizAnswer }
            val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            option.getContentContainer().addView(image, RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            option.addView(option.getContentContainer(), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            option.addView(option.getProgressIndicator(), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            option.setOnClickListener(ImageQuizOptionClickListener(this, index, option, 0f, 0f))
            optionViews.add(option)
            row.addView(option, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            Glide.with(context).loadInto(image, url, ImageLoadListener(this, 0))
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
