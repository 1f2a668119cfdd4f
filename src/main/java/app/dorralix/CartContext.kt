/*
 * One layer of a story as the player holds it: its id, the layer model it shows (content), the
 * custom payload events about it carry and, for a layer shown only part of the time, the playback
 * times (ms) it starts and ends at; a missing time leaves that side open. Its place on the story
 * frame is given in percent of the frame: x, y (top left), w, h, with its rotation in degrees and
 * the animation it enters with.
 */
package app.dorralix

import android.graphics.Point
import android.graphics.PointF

class CartContext(
    val id: String,
    val startTime: Long? = null,
    val endTime: Long? = null,
    val payload: String? = null,
) : model.LayerItem {
    // The id under the name the layer-removal hub kinds (SwitchLambda 6, 19) read.
    override val layerId: String
        get() = id
    lateinit var content: StoryBase
    // What a tap on the layer does (a link or a product sheet) and the products it offers.
    var action: PeltedorDorraLixItem? = null

    // The layer's model, as the reaction reports name its component builder.
    val eventFactory: StoryBase
        get() = content
    val componentFactory: StoryBase
        get() = content

    val productItem: PeltedorDorraLixItem?
        get() = action
    val layer: StoryBase
        get() = content
    val dorraLix: PeltedorDorraLixItem?
        get() = productItem
    var x = 0f
    var y = 0f
    var w = 100f
    var h = 100f
    var rotation = 0f
    // The gap (px) a layer of several items keeps before and between them.
    var itemSpacing = 0f
    var animation: LayerAnimation? = null

    val layerContent: StoryBase
        get() = content
    val widthPercent: Float
        get() = w
    val heightPercent: Float
        get() = h

    fun position() = PointF(x, y)

    fun positionPoint() = Point(x.toInt(), y.toInt())

    fun getPosition() = positionPoint()

    val dorraLixItem: PeltedorDorraLixItem?
        get() = productItem
}
