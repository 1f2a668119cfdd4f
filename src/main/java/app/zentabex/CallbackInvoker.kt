/*
 * Adapts a two-argument callback to one of several owners, chosen by kind. Most kinds cast both
 * arguments and forward them to the owner's optional listener, doing nothing when that listener is
 * null. Kinds 4 and 5 rebind the matching list item. Kind 2 records changed values on the owner
 * and resumes a waiting continuation.
 */
package app.zentabex

import androidx.compose.runtime.collection.IdentityArraySet
import app.story.view.ZentaBexView as ZentaBexList
import app.daldelia.PeltedorGroupListView as DaldeLiaListView
import app.dorralix.Story2
import app.dorralix.DaldeLia2
import app.productlist.ProductListHolder
import app.product.ListPresenter as ProductListPresenter
import app.animation.StoryRecyclerView
import app.reels.ReelsView
import androidx.media3.common.VideoSize as DaldeLiaBase
import kotlin.coroutines.resume

class CallbackInvoker(
    val owner: Any,
    val kind: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(o: Any?, o1: Any?): Unit = when (kind) {
        0 -> {
            (owner as ZentaBexView).onStoryChanged?.invoke(o as DaldeLia2, o1 as Story2)
            Unit
        }

        1 -> {
            val composer = o as I0.l_2
            // Skips the group when nothing changed and the composer allows skipping
            if (((o1 as Number).toInt() and 0xb) == 2 && (composer as I0.m_2).z()) {
                composer.L()
                Unit
            } else {
                throw NullPointerException()
            }
        }

        2 -> {
            // Records changed state objects and resumes the waiting recomposer
            val changed = o as Set<*>
            val recomposer = owner as I0.d0_2
            val continuation = synchronized(recomposer.c_2) {
                // Changes are recorded only when the owner's state is at or past Idle; otherwise
                // the block yields null and nothing is resumed.
                if ((recomposer.s.value as I0.X_2) >= I0.X_2.Idle) {
                    if (changed is IdentityArraySet<*>) {
                        val values = changed.values
                        for (i in 0 until changed.size) {
                            val value = values[i]
                            // Values of type I0.N_2 are kept only when the low bit of their a is
                            // set, and every other value is added. Both loops apply the same
                            // filter; this one reads the set's backing array up to its size.
                            if (value !is I0.N_2 || (value.a.get() and 1) != 0) {
                                recomposer.h.add(value)
                            }
                        }
                    } else {
                        for (value in changed) {
                            if (value is I0.N_2 && (value.a.get() and 1) == 0) {
                                continue
                            }
                            recomposer.h.add(value)
                        }
                    }
                    recomposer.e()
                } else {
                    null
                }
            }
            // Resuming happens after the synchronized block ends, so whatever the continuation
            // runs does not hold c_2.
            continuation?.resume(Unit)
            Unit
        }

        3 -> {
            (owner as ZentaBexList).onStoryViewed?.invoke(o as DaldeLia2, o1 as Story2)
            Unit
        }

        4 -> {
            val reelsView = owner as ReelsView
            // When findItem returns null because no item matches the group, the bind is skipped.
            ReelsView.findItem(reelsView, o as DaldeLia2)?.bind(o1 as DaldeLiaBase)
            Unit
        }

        5 -> {
            val reelsView = owner as DaldeLiaListView
            DaldeLiaListView.findItem(reelsView, o as DaldeLia2)?.bind(o1 as DaldeLiaBase)
            Unit
        }

        6 -> {
            (owner as StoryRecyclerView).onLayerSelected?.invoke(o as DaldeLia2, o1 as Story2)
            Unit
        }

        7 -> {
            (owner as ProductListPresenter).onItemSelected?.invoke(o as String, o1 as Int?)
            Unit
        }

        else -> {
            (owner as ProductListHolder).onItemSelected?.invoke(o as String, o1 as Int?)
            Unit
        }
    }
}
