/*
 * Compares an old list and a new list position by position for a list diff, with kind2 choosing
 * the element type and the matching rules. areItemsTheSame decides whether two positions hold the
 * same entity, and areContentsTheSame decides whether its data is unchanged. comparator must have
 * the type that the chosen kind casts to. Most kinds only cast it, which throws ClassCastException
 * on a mismatch, while kinds 2 and 3 pass the content check to its isSameGroup. Elements are cast
 * to the kind's type, so the lists must hold that type or null.
 */
package app.zentabex

import app.story.view.FeedAdapter as StoryFeedAdapter
import app.story.view.FeedAdapter as StoryUiAdapter
import app.animation.StoryAdapter as AnimationStoryAdapter
import androidx.recyclerview.widget.DiffUtil.Callback as ListDiffCallback
import app.dorralix.DaldeLia2 as PeltedorGroupItem
import app.dorralix.Story2 as PeltedorItem
import app.reels.PeltedorGroupAdapter as DaldeLiaAdapter
import app.daldelia.DaldeLiaAdapter as PeltedorGroupAdapter
import app.state.GroupDelegate
import app.observable.VariantItemState
import app.product.ListPresenter
import com.fentavio.peltedor.data.managers.product.STRCartItem
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.data.managers.product.STRProductVariant
import peltedor.ui.factory.GroupListPresenter

/**
 * oldItems and newItems are indexed directly, so every position passed in must be below
 * getOldListSize or getNewListSize respectively.
 */
internal class ItemDiffCallback(
    val oldItems: List<*>,
    val newItems: List<*>,
    val comparator: Any,
    val kind2: Int
) : ListDiffCallback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (this.kind2) {
            0 -> {
                // Group content is judged by id alone: two nulls compare equal, and a null never
                // equals a non-null item.
                val oldItem = this.oldItems[oldItemPosition] as PeltedorGroupItem?
                val newItem = this.newItems[newItemPosition] as PeltedorGroupItem?
                this.comparator as FeedAdapter
                oldItem?.id == newItem?.id
            }
            1 -> {
                val oldItem = this.oldItems[oldItemPosition] as PeltedorItem?
                val newItem = this.newItems[newItemPosition] as PeltedorItem?
                this.comparator as StoryUiAdapter
                oldItem?.id == newItem?.id
            }
            2 -> {
                val oldItem = this.oldItems[oldItemPosition] as PeltedorGroupItem?
                val newItem = this.newItems[newItemPosition] as PeltedorGroupItem?
                (this.comparator as DaldeLiaAdapter).isSameGroup(oldItem, newItem)
            }
            3 -> {
                val oldItem = this.oldItems[oldItemPosition] as PeltedorGroupItem?
                val newItem = this.newItems[newItemPosition] as PeltedorGroupItem?
                (this.comparator as PeltedorGroupAdapter).isSameGroup(oldItem, newItem)
            }
            4 -> {
                val oldItem = this.oldItems[oldItemPosition] as PeltedorGroupItem?
                val newItem = this.newItems[newItemPosition] as PeltedorGroupItem?
                this.comparator as StoryFeedAdapter
                oldItem?.id == newItem?.id
            }
            5 -> {
                val oldItem = this.oldItems[oldItemPosition] as STRCartItem?
                val newItem = this.newItems[newItemPosition] as STRCartItem?
                this.comparator as GroupDelegate
                val oldProduct = oldItem?.item
                // Cart content matches only when the old product is non-null and its isContentSame
                // accepts the new product, the new item is non-null, and quantity, total price and
                // old total price are all equal; any null item gives false.
                oldProduct != null &&
                    oldProduct.isContentSame(newItem?.item) &&
                    newItem != null &&
                    oldItem.quantity == newItem.quantity &&
                    oldItem.totalPrice == newItem.totalPrice &&
                    oldItem.oldTotalPrice == newItem.oldTotalPrice
            }
            6 -> {
                val oldText = this.oldItems[oldItemPosition] as String?
                val newText = this.newItems[newItemPosition] as String?
                this.comparator as GroupListPresenter
                oldText == newText
            }
            7 -> {
                val oldVar = this.oldItems[oldItemPosition] as STRProductVariant?
                val newVar = this.newItems[newItemPosition] as STRProductVariant?

                this.comparator as VariantItemState
                // Variants match when both value and enabled flag agree, so toggling isEnabled
                // alone makes the content differ.
                oldVar?.value == newVar?.value && oldVar?.isEnabled == newVar?.isEnabled
            }
            8 -> {
                val oldItem = this.oldItems[oldItemPosition] as PeltedorItem?
                val newItem = this.newItems[newItemPosition] as PeltedorItem?
                this.comparator as AnimationStoryAdapter
                oldItem?.id == newItem?.id
            }
            else -> {
                val oldList = this.oldItems[oldItemPosition] as List<*>?
                val newList = this.newItems[newItemPosition] as List<*>?

                this.comparator as ListPresenter

                // Only the first product of each list is compared. An empty or null list yields
                // null, so two empty lists count as equal, and products after the first never
                // change the result.
                val oldV = oldList?.firstOrNull() as STRProductItem?
                val newV = newList?.firstOrNull() as STRProductItem?

                oldV?.title == newV?.title &&
                    oldV?.imageUrls == newV?.imageUrls &&
                    oldV?.price == newV?.price &&
                    oldV?.salesPrice == newV?.salesPrice
            }
        }
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return when (this.kind2) {
            0 -> {
                (this.oldItems[oldItemPosition] as PeltedorGroupItem?)?.let {
                    // Identity prefers uniqueId and falls back to id. An item with no uniqueId and
                    // id g1 matches another with no uniqueId and id g1, but not one whose uniqueId
                    // is set to some other value.
                    it.uniqueId ?: it.id
                } == (this.newItems[newItemPosition] as PeltedorGroupItem?)?.let { it.uniqueId ?: it.id }
            }

            1 -> {
                (this.oldItems[oldItemPosition] as PeltedorItem?)?.id == (this.newItems[newItemPosition] as PeltedorItem?)?.id
            }

            2 -> {
                (this.oldItems[oldItemPosition] as PeltedorGroupItem?)?.id == (this.newItems[newItemPosition] as PeltedorGroupItem?)?.id
            }

            3 -> {
                (this.oldItems[oldItemPosition] as PeltedorGroupItem?)?.id == (this.newItems[newItemPosition] as PeltedorGroupItem?)?.id
            }

            4 -> {
                (this.oldItems[oldItemPosition] as PeltedorGroupItem?)?.let {
                    it.uniqueId ?: it.id
                } == (this.newItems[newItemPosition] as PeltedorGroupItem?)?.let { it.uniqueId ?: it.id }
            }

            5 -> {
                // Kinds 5, 6 and 7 and the fallback compare whole elements with equals, so
                // identity follows that type's equality.
                this.oldItems[oldItemPosition] == this.newItems[newItemPosition]
            }

            6 -> {
                this.oldItems[oldItemPosition] == this.newItems[newItemPosition]
            }

            7 -> {
                this.oldItems[oldItemPosition] == this.newItems[newItemPosition]
            }

            8 -> {
                (this.oldItems[oldItemPosition] as PeltedorItem?)?.id == (this.newItems[newItemPosition] as PeltedorItem?)?.id
            }

            else -> this.oldItems[oldItemPosition] == this.newItems[newItemPosition]
        }
    }

    override fun getNewListSize(): Int = this.newItems.size
    override fun getOldListSize(): Int = this.oldItems.size
}
