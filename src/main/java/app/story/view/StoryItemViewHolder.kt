/*
 * The text layer of the vertical feed's stories, as the feed's story loader makes it.
 */
package app.story.view

import android.content.Context
import app.animation.TextLayerView
import com.fentavio.peltedor.config.STRConfig

class StoryItemViewHolder(context: Context, config: STRConfig) : TextLayerView(context, config)
