/*
 * Runs one of four jobs, picked by op, with child, parent and count read differently in each. Ops
 * 0 and 2 serialize a product item into a JSON object and append it to an array, taking language
 * and country from the config of a feed view or a group view. Op 1 prunes a scope's tracked
 * instances that were recorded under an older token and drops their observations from a
 * composition. Any other op sizes a story cell's image and overlay to a height and an aspect
 * ratio, then loads an image into the cell with Glide.
 */
package app.zentabex

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import collection.TokenMap
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.bumptech.glide.Glide
import composition.CompositionState
import composition.ScopeTracker
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.buildJsonObject
import storycell.StoryCellView
import app.story.ui.StoryPresenter as DaldeLiaView

class StoryLambda : (Any?) -> Any? {
    /**
     * Selects the branch in invoke; any value other than 0, 1 or 2 takes the image-cell branch.
     */
    val op: Int
    /**
     * For ops 0 and 2, child is the product item, parent is the view whose config gives language
     * and country, and count is passed to serialize. For op 1, child is the scope tracker, parent
     * is the instance map and count is the token. Otherwise child is the cell, parent is the image
     * URL and count is the height.
     */
    val child: Any?
    val parent: Any?
    val count: Int

    /**
     * Stores the product item as child and the layout as parent, which suits the serializing
     * branches.
     */
    constructor(item: STRProductItem, layout: RelativeLayout, count: Int, op: Int) {
        this.op = op
        this.child = item
        this.parent = layout
        this.count = count
    }

    constructor(child: Any?, count: Int, parent: Any?, op: Int) {
        this.op = op
        this.child = child
        this.count = count
        this.parent = parent
    }

    /**
     * p1's type depends on op. It is an array builder for ops 0 and 2, a composition or null for
     * op 1, and a nullable ratio otherwise. Every branch returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (op) {
            0 -> {
                val array = p1 as JsonArrayBuilder
                val view = parent as ZentaBexView
                // Language and country are read from the view's config at call time, not when the
                // lambda is built.
                val language = view.storyConfig.language
                val country = view.storyConfig.country
                array.add(buildJsonObject {
                    (child as STRProductItem).serialize(this, language, country, count)
                })
                return Unit
            }
            1 -> {
                val composition = p1 as CompositionState?
                val scope = child as ScopeTracker
                val token = count
                // Pruning runs only while the scope still carries this lambda's token. Once the
                // token has moved on, the call does nothing.
                if (scope.currentToken == token) {
                    val instances = parent as TokenMap
                    // Acts only if the map is still the one the scope tracks and a composition was
                    // given.
                    if (instances == scope.trackedInstances && composition is CompositionState) {
                        // Walks the map's control bytes group by group and drops every instance recorded under another token
                        val metadata = instances.metadata
                        // The scan stops at group size-2, so the last metadata group is never
                        // read.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var groupIndex = 0
                            while (true) {
                                var slot = metadata[groupIndex]
                                // A group whose masked bits equal the constant is skipped whole.
                                // Otherwise its bytes are read one by one, lowest byte first.
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                    // Yields 8 for every group before lastIndex and 7 for
                                    // lastIndex itself. With lastIndex 2, group 1 gives (-1).inv()
                                    // ushr 31 = 0, so 8. Group 2 gives (0).inv() ushr 31 = 1, so
                                    // 7.
                                    val groupSize = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                    for (offset in 0 until groupSize) {
                                        // Only slots whose control byte is below 128 hold an entry
                                        // to check.
                                        if ((slot and 0xffL) < 128L) {
                                            // Maps a group and byte to a slot. For example, group
                                            // 2, offset 5 gives slot 21.
                                            val index = (groupIndex shl 3) + offset
                                            val instance = instances.keys[index]
                                            // An instance is kept only if it was recorded under
                                            // the current token.
                                            val remove = instances.values[index] != token
                                            if (remove) {
                                                composition.observations.remove(instance, scope)
                                            }
                                            if (remove) {
                                                instances.size--
                                                val control = instances.metadata
                                                val group = index shr 3
                                                val shift = (index and 7) shl 3
                                                // Overwrites the slot's control byte with 254,
                                                // leaving the other seven bytes of the word
                                                // unchanged.
                                                control[group] = (control[group] and (255L shl shift).inv()) or (254L shl shift)
                                                val capacity = instances.capacity
                                                // A second byte is written as well. With capacity
                                                // 15, slots 0 to 6 map to bytes 16 to 22, and slot
                                                // 10 maps back to itself, since (3 and 15) + 7 = 10.
                                                val cloneIndex = ((index - 7) and capacity) + (capacity and 7)
                                                val cloneGroup = cloneIndex shr 3
                                                val cloneShift = (cloneIndex and 7) shl 3
                                                control[cloneGroup] = (control[cloneGroup] and (255L shl cloneShift).inv()) or (254L shl cloneShift)
                                                // Only the key is nulled; the stored value stays in
                                                // place.
                                                instances.keys[index] = null
                                            }
                                        }
                                        slot = slot shr 8
                                    }
                                    // A short group can only be the last one, so the scan ends
                                    // after it.
                                    if (groupSize != 8) {
                                        break
                                    }
                                }
                                // This also ends the scan when the last group was skipped by the
                                // mask test.
                                if (groupIndex == lastIndex) {
                                    break
                                }
                                groupIndex++
                            }
                        }
                        // An emptied map is detached from the scope.
                        if (instances.size == 0) {
                            scope.trackedInstances = null
                        }
                    }
                }
                return Unit
            }
            2 -> {
                val array = p1 as JsonArrayBuilder
                val view = parent as DaldeLiaView
                val language = view.config.language
                val country = view.config.country
                array.add(buildJsonObject {
                    (child as STRProductItem).serialize(this, language, country, count)
                })
                return Unit
            }
            else -> {
                // A null ratio makes the cell square. For example, height 300 with ratio 0.75
                // gives width 400.
                val ratio = p1 as Float?
                val cell = child as StoryCellView
                // Views are cleared first so that repeated calls don't stack extra images or
                // overlays.
                cell.container.removeAllViews()
                val height = count
                val width = if (ratio != null) (height / ratio).toInt() else height
                val container = cell.container
                // Builds FrameLayout params through the (int, int) constructor, found by
                // reflection, so the image gets exactly width × height.
                val imageParams = FrameLayout.LayoutParams::class.java
                    .getConstructor(Int::class.java, Int::class.java)
                    .newInstance(width, height) as ViewGroup.LayoutParams
                container.addView(cell.image, imageParams)
                val overlayContainer = cell.container
                val overlayParams = FrameLayout.LayoutParams::class.java
                    .getConstructor(Int::class.java, Int::class.java)
                    .newInstance(width, height) as ViewGroup.LayoutParams
                // The overlay is added after the image, so it sits above it at the same size.
                overlayContainer.addView(cell.overlay, overlayParams)
                // Uses the application context, so the load is not tied to the cell's own context.
                Glide.with(cell.context.applicationContext)
                    .load(parent as String?)
                    .d(V7.o_2.b)
                    .into(cell.image)
                return Unit
            }
        }
    }
}
