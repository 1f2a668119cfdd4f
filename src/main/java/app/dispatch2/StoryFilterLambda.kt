/*
 * Bundles many single-argument lambdas into one class, with `kind` choosing which branch of
 * `invoke` runs, and the companion exposes one shared instance per kind. The branches fall into a
 * few groups: Boolean predicates over queue items, story groups, stories and views; JSON builder
 * configurators that set `ignoreUnknownKeys`; and cast-only bodies that return `Unit`. A few
 * branches have effects: they clear or release map values, or format a number as hex. Every branch
 * casts `arg` before using it, so a wrong argument type fails with `ClassCastException`.
 */
package app.dispatch2

import android.app.Activity
import android.view.View
import app.activity.ActivityHandler
import app.animation.ComponentItem
import app.animation.TextLayerView
import app.dorralix.Story2
import app.dorralix.DaldeLia2
import com.fentavio.peltedor.data.managers.product.STRProductItem
import kotlinx.serialization.json.JsonBuilder
import kotlin.jvm.internal.Lambda

/**
 * Single-argument lambdas merged into one class; [kind] selects the body.
 */
class StoryFilterLambda(
    arity: Int,
    val kind: Int,
) : Lambda<Any>(arity), (Any?) -> Any {

    /**
     * Builds kind 12 with arity 1 and does not keep the handler argument. Kind 12 has no companion
     * instance, so this constructor is the only way shown to reach that branch.
     */
    constructor(handler: ActivityHandler) : this(1, 12)

    /**
     * The result is `Boolean` for predicate kinds, `String` for kind 20 and `Unit` for all others,
     * so callers must know which kind they hold before using the return value.
     */
    override fun invoke(arg: Any?): Any = when (kind) {
        0 -> {
            val queueItem = arg as QueueItem
            // This is true only for items still waiting; items that `ItemQueue.takeNext` has
            // switched to Processing fail this check.
            queueItem.state == ItemState.InQueue
        }

        1 -> {
            val builder = arg as JsonBuilder
            builder.ignoreUnknownKeys = true
            Unit
        }

        2 -> {
            val builder = arg as JsonBuilder
            builder.ignoreUnknownKeys = true
            Unit
        }

        3 -> {
            val group = arg as DaldeLia2
            group.hidden.not()
        }

        4 -> {
            val group = arg as DaldeLia2
            // This is stricter than kind 3: a group that is visible but not ready is rejected here
            // and accepted there.
            group.hidden.not() && group.ready
        }

        5 -> {
            val group = arg as DaldeLia2
            group.selected
        }

        6 -> {
            val builder = arg as JsonBuilder
            builder.ignoreUnknownKeys = true
            Unit
        }

        7 -> {
            val builder = arg as JsonBuilder
            builder.ignoreUnknownKeys = true
            Unit
        }

        8 -> {
            // Cast-only bodies such as kinds 8, 11, 15 and 19 just check the argument's type and
            // return `Unit`. Kinds 15 and 19 accept null, while kinds 8 and 11 cast to non-null
            // types and so throw on null.
            arg as Boolean
            Unit
        }

        9 -> {
            val story = arg as Story2
            story.isDisabled.not()
        }

        10 -> {
            val story = arg as Story2
            story.isDisabled.not()
        }

        11 -> {
            arg as List<*>
            Unit
        }

        12 -> {
            arg as Activity
            ArrayList<Any>()
            Unit
        }

        13 -> {
            val story = arg as Story2
            story.isDisabled.not()
        }

        14 -> {
            val story = arg as Story2
            story.isDisabled.not()
        }

        15 -> {
            arg as STRProductItem?
            Unit
        }

        16 -> {
            val view = arg as View
            view is TextLayerView
        }

        17 -> {
            val components = arg as Map<*, *>
            // Every map value must be a `ComponentItem`; any other value throws partway through,
            // and the values before it have already been cleared.
            components.values.forEach {
                (it as ComponentItem).clear()
            }
            Unit
        }

        18 -> {
            val components = arg as Map<*, *>
            components.values.forEach {
                (it as ComponentItem).release()
            }
            Unit
        }

        19 -> {
            arg as List<*>?
            Unit
        }

        20 -> {
            // The number is narrowed to a byte first, so `%02x` gives exactly two hex digits. For
            // example, 10 becomes "0a", and 255 becomes byte -1, which formats as "ff".
            val value = (arg as Number).toByte()
            String.format("%02x", value)
        }

        21 -> {
            val builder = arg as JsonBuilder
            builder.ignoreUnknownKeys = true
            Unit
        }

        else -> {
            val builder = arg as JsonBuilder
            builder.ignoreUnknownKeys = true
            Unit
        }
    }

    companion object {
        /**
         * These are shared instances; they hold no state beyond `kind`, so reusing them across
         * callers is fine.
         */
        val isInQueue = StoryFilterLambda(1, 0)
        val firstJsonConfig = StoryFilterLambda(1, 1)
        val secondJsonConfig = StoryFilterLambda(1, 2)
        val isGroupVisible = StoryFilterLambda(1, 3)
        val isGroupVisibleAndReady = StoryFilterLambda(1, 4)
        val isGroupSelected = StoryFilterLambda(1, 5)
        val thirdJsonConfig = StoryFilterLambda(1, 6)
        val fourthJsonConfig = StoryFilterLambda(1, 7)
        val ignoreBoolean = StoryFilterLambda(1, 8)
        val firstStoryEnabledFilter = StoryFilterLambda(1, 9)
        val secondStoryEnabledFilter = StoryFilterLambda(1, 10)
        val ignoreParts = StoryFilterLambda(1, 11)
        val thirdStoryEnabledFilter = StoryFilterLambda(1, 13)
        val fourthStoryEnabledFilter = StoryFilterLambda(1, 14)
        val ignoreProductItem = StoryFilterLambda(1, 15)
        val isTextLayerView = StoryFilterLambda(1, 16)
        val clearComponents = StoryFilterLambda(1, 17)
        val releaseComponents = StoryFilterLambda(1, 18)
        val ignoreList = StoryFilterLambda(1, 19)
        val byteToHex = StoryFilterLambda(1, 20)
        val fifthJsonConfig = StoryFilterLambda(1, 21)
        /**
         * Kind 22 has no branch of its own and runs the `else` body, which sets
         * `ignoreUnknownKeys` like the other JSON configurators.
         */
        val sixthJsonConfig = StoryFilterLambda(1, 22)
    }
}
