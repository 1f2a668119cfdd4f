/*
 * A story layer that reports its own load and state changes to the story page (the countdown and
 * product card layers take this shape); a tap on it reports the layer's reaction.
 */
package app.animation

import android.content.Context

open class BannerItemAction(context: Context) : ComponentItem(context)
