/*
 * A story layer that shows an image (storyItem is its layer model).
 */
package app.animation

import android.content.Context
import app.dorralix.ImageLayer

open class MediaStoryItemView(context: Context) : ComponentItem(context) {

    lateinit var storyItem: ImageLayer

    fun layerConfig(): ImageLayer = storyItem
}
