/*
 * A story layer that shows media (an image, or a video's frames).
 */
package app.animation

import android.content.Context

open class MediaStoryItemView(context: Context) : ComponentItem(context)
