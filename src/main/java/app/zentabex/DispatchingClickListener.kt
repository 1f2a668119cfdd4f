/*
 * Routes every click to one of several unrelated actions, picked by the integer kind fixed at
 * construction, so one listener class serves many screens. Each branch casts target and payload to
 * the types it expects and then either opens a dialog, toggles a like with an animation, moves a
 * KYC flow to the next step, starts NFC scanning, forwards a list selection, toggles video
 * playback, or runs the emoji-reaction selection logic. Nothing is kept between clicks except what
 * the branches write back into their target objects, such as liked state, selected positions and
 * the selected emoji.
 */
package app.zentabex

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.nfc.NfcManager
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.edit
import androidx.core.view.children

import app.story.analytics.AnalyticsEvent
import app.animation.FocusController
import app.animation.SpacingItem
import app.capture.ControlsVisibility
import app.dialog.LayerDialog
import app.kyc.capture.CaptureFragment
import app.kyc.contract.ContractStepFragment
import app.observable.CollectionObserver
import app.observable.VariantItemState
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder as OptionViewHolder
import app.options.OptionsAdapter
import app.product.ListPresenter
import app.product.ProductViewHolder
import app.dorralix.DaldeLia2 as FeedGroupItem
import app.dorralix.LayerItem
import app.peltedor.ui.HeaderView
import app.ui.seekbar.VideoPlayerController

import com.meltenia.R
import com.meltenia.screens.kyc.view.KYCStepsActivity
import com.meltenia.screens.nfc.view.NFCScanActivity
import com.meltenia.screens.nfc.view.NoNfcActivity

import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Click listener shared by several screens; [kind] selects the action, [target] is the owner
 * and [payload] the value captured for it.
 */
class DispatchingClickListener(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {
    /**
     * Each branch uses `as` casts, so a target or payload of the wrong type makes the click throw
     * ClassCastException rather than being ignored.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Kinds 0 and 7 do the same thing for different owners; only this one accepts a null
            // layer item.
            0 -> {
                val self = target as ReelsItemView
                val m = payload as LayerItem?

                LayerDialog(self.holder.context, self.config, m)
                    .show()
            }
            // Toggles the like state of a feed item: it animates the filled heart, then saves the
            // new state under the item id and updates the view's liked flag.
            1 -> {
                val slf = target as ZentaBexItemView
                val item = payload as FeedGroupItem
                val heartIcon = slf.binding.rlsMainLikeIconFilled

                val animations = ArrayList<Animator>()

                // The current liked value picks the direction: a liked heart shrinks from 1 to 0,
                // while an unliked or unknown one pops from 0 past 1.2 back to 1.
                val scaleXAnimation = if (slf.liked == true) {
                    ObjectAnimator.ofFloat(heartIcon, "scaleX", 1f, 0f)
                } else {
                    ObjectAnimator.ofFloat(heartIcon, "scaleX", 0f, 1.2f, 1f)
                }
                scaleXAnimation.duration = 400
                scaleXAnimation.interpolator = DecelerateInterpolator()

                val scaleYAnimation = if (slf.liked == true) {
                    ObjectAnimator.ofFloat(heartIcon, "scaleY", 1f, 0f)
                } else {
                    ObjectAnimator.ofFloat(heartIcon, "scaleY", 0f, 1.2f, 1f)
                }
                scaleYAnimation.duration = 400
                scaleYAnimation.interpolator = DecelerateInterpolator()
                // Alpha follows the same direction as the scale, fading out on unlike and in on
                // like, over the same 400 ms.
                val alphaAnimation = if (slf.liked == true) {
                    ObjectAnimator.ofFloat(heartIcon, "alpha", 1f, 0f)
                } else {
                    ObjectAnimator.ofFloat(heartIcon, "alpha", 0f, 1f)
                }
                alphaAnimation.duration = 400
                animations.add(scaleXAnimation)
                animations.add(scaleYAnimation)
                animations.add(alphaAnimation)

                // All three animators run in parallel, so the heart scales and fades at once; this
                // runs before the state change below, and the direction was already chosen from
                // the old value.
                AnimatorSet().apply {
                    playTogether(animations)
                    start()
                }
                // liked is three-valued: true means unlike, while both false and null mean like.
                // Trace: null gives pref true, onLike() called, liked true; next click gives pref
                // false, liked false; the click after gives pref true but onLike() is not called
                // again.
                when (slf.liked == true) {
                    true -> {
                        slf.likedSharedPreferences.edit { putBoolean(item.id, false) }
                        slf.liked = false
                    }
                    false -> {
                        slf.likedSharedPreferences.edit { putBoolean(item.id, true) }
                        // onLike() fires only on the first like seen while liked is still null,
                        // not on a later re-like after an unlike.
                        if (slf.liked == null) {
                            slf.onLike()
                        }
                        slf.liked = true
                    }
                }
            }
            // Moves a contract step to the capture step by building a CaptureFragment and handing
            // it to the hosting activity.
            2 -> {
                val fragment = target as ContractStepFragment
                val bundle = payload as Bundle?

                val arrayList = ArrayList<Any?>()
                val nextFragment = CaptureFragment()

                // The payload bundle, which may be null, becomes the new fragment's arguments
                // unchanged.
                bundle.let {
                    nextFragment.arguments = it
                }

                (fragment.activity as KYCStepsActivity).replaceFragment(
                    R.id.morocco_container,
                    nextFragment,
                )
            }
            // Starts NFC scanning only when the device has an NFC adapter and it is switched on;
            // otherwise the payload string is shown as a short toast.
            3 -> {
                val self = target as NoNfcActivity
                val toast = payload as String?

                val defaultAdapter = (self.getSystemService(Context.NFC_SERVICE) as NfcManager).defaultAdapter
                // defaultAdapter is null on devices without NFC hardware, so that case falls
                // through to the toast together with a disabled adapter.
                if (defaultAdapter != null && defaultAdapter.isEnabled) {
                    val intent = Intent(self, NFCScanActivity::class.java)
                    // Carries the activity's step config id, version list and version type
                    // forward, and tags the caller as "NoNfcActivity" under the "check" key.
                    val bundle = Bundle().apply {
                        putInt("step_config_id", self.stepConfigId)
                        putParcelable("versionb_list", self.versionList)
                        putString("version_type", self.versionType)
                        putString("check", "NoNfcActivity")
                    }
                    intent.putExtras(bundle)
                    // Request code 2 is what the activity's result handling receives when the scan
                    // screen returns.
                    self.startActivityForResult(intent, 2)
                } else {
                    Toast.makeText(self, toast, Toast.LENGTH_SHORT).show()
                }
            }
            // Selects a variant item only while clicks are enabled on the state holder.
            4 -> {
                val self = target as VariantItemState
                val item = payload as CollectionObserver

                val itemPos = item.bindingAdapterPosition
                if (self.clickEnabled && itemPos != RecyclerView.NO_POSITION) {
                    // selectedIndex is written before the callback runs, so a listener reading
                    // the state already sees the new position.
                    self.selectedIndex = itemPos
                    self.onVariantSelected.invoke(self.variants[self.selectedIndex])
                }
            }
            // Reads the holder's current position at click time and passes the item at that index
            // to the adapter's click callback, if one is set.
            5 -> {
                val self = target as OptionsAdapter
                val viewHolder = payload as OptionViewHolder

                val pos = viewHolder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) self.onItemClick?.invoke(self.items[pos])
            }
            // The selected state of the bound image view decides the action: when selected,
            // playback resumes; otherwise it pauses.
            6 -> {
                val self = target as ControlsVisibility
                val media = payload as VideoPlayerController

                if (((self.binding as com.google.firebase.messaging.r_2).c as ImageView).isSelected) {
                    media.onUserResume()
                } else {
                    media.onUserPause()
                }
            }
            7 -> {
                val self = target as HeaderView
                val item = payload as LayerItem

                LayerDialog(self.holder.context, self.config, item)
                    .show()
            }
            // Handles a tap on one emoji of a reaction layer, in three cases: nothing selected
            // yet, the selected emoji tapped again to clear it, or a different emoji tapped to
            // switch. Every case first reports ReactionClicked with a component built from the
            // tapped emoji's index.
            8 -> {
                val self = target as SpacingItem
                val emojiCode = payload as String

                if (self.selectedEmoji == null) {
                    // emoji is unselected
                    self.onUserReaction(
                        AnalyticsEvent.ReactionClicked,
                        self.cartContext(),
                        self.cartContext().let { context ->
                            context.componentFactory.create(
                                context,
                                self.peltedorLayer.emojis.indexOf(emojiCode),
                            )
                        },
                        buildJsonObject {
                            // The "activity" field carries the chosen emoji, which the clearing
                            // case below sends as null.
                            put("activity", emojiCode)
                        },
                        null,
                    )
                    // The first selection hands the visual update to showSelection and then
                    // records the emoji, so a later tap can tell which case applies.
                    self.showSelection(emojiCode, false)
                    self.selectedEmoji = emojiCode
                } else if (self.selectedEmoji == emojiCode) {
                    // emoji was selected and user wants to revert it
                    // to its original state
                    self.onUserReaction(
                        AnalyticsEvent.ReactionClicked,
                        self.cartContext(),
                        self.cartContext().let { context ->
                            context.componentFactory.create(
                                context,
                                self.peltedorLayer.emojis.indexOf(emojiCode),
                            )
                        },
                        buildJsonObject {
                            // An explicit null marks the reaction as withdrawn in the reported
                            // data.
                            put("activity", null as String?)
                        },
                        null,
                    )

                    val startColor = self.peltedorLayer.getStartColor()
                    val endColor = self.peltedorLayer.getEndColor()
                    val emojis = self.peltedorLayer.emojis
                    // The previous index is taken while selectedEmoji still holds the old value;
                    // it is cleared only after the loop.
                    val oldIndex = emojis.indexOf(self.selectedEmoji)

                    // Stores that this layer no longer has a selection.
                    self.updateSelection(self.cartContext().id, null)

                    // Every emoji view is reset, not just the selected one: labels are removed,
                    // scale returns to 1 and size to emojiSize, all over 300 ms.
                    for ((index, emojiView) in self.getContainer().children.withIndex()) {
                        if (self.peltedorLayer.showPercentages) {
                            // A missing label at this index is skipped, so fewer labels than emoji
                            // views is tolerated.
                            val label = self.percentageLabels.getOrNull(index) as TextView?
                            if (label != null) {
                                (emojiView as LinearLayout).removeView(label)
                            }
                        }
                        val set = AnimatorSet()
                        set.interpolator = DecelerateInterpolator()
                        val animatorList = mutableListOf<Animator>()
                        // Despite the variable name, this animates scaleY back to 1 from the
                        // view's current value.
                        val rotateAnimation: ObjectAnimator? =
                            ObjectAnimator.ofFloat(emojiView, "scaleY", emojiView.scaleY, 1f)
                        rotateAnimation?.interpolator = AccelerateDecelerateInterpolator()
                        rotateAnimation?.duration = 300
                        rotateAnimation?.let { animatorList.add(it) }

                        val scaleAnimation: ObjectAnimator? =
                            ObjectAnimator.ofFloat(emojiView, "scaleX", emojiView.scaleX, 1f)
                        scaleAnimation?.interpolator = AccelerateDecelerateInterpolator()
                        scaleAnimation?.duration = 300
                        scaleAnimation?.let { animatorList.add(it) }

                        // Restores the view's size to emojiSize alongside the scale reset.
                        animatorList.add(
                            SpacingItem.animateSize(
                                emojiView,
                                self.emojiSize,
                                300L,
                            ),
                        )

                        // Margins are animated only when the layer has non-zero item spacing; with
                        // zero spacing they are left as they are.
                        if (self.cartContext().itemSpacing != 0f) {
                            animatorList.add(
                                SpacingItem.animateMargin(
                                    emojiView,
                                    self.emojiSize * 0.2142f,
                                    300L,
                                ),
                            )
                            // Only the container's first child also gets its leading margin
                            // animated, via animateFirstMargin.
                            if (emojiView == self.getContainer().children.first()) {
                                animatorList.add(
                                    self.animateFirstMargin(
                                        emojiView,
                                        self.emojiSize,
                                        300L,
                                    ),
                                )
                            }
                        }

                        // Only the previously selected view has its color animated back from the
                        // end color to the start color.
                        if (index == oldIndex) {
                            animatorList.add(
                                SpacingItem.animateColor(
                                    emojiView,
                                    endColor.color,
                                    startColor.color,
                                    300L,
                                ),
                            )
                        }

                        // Both FocusController listeners are attached to every per-view set before
                        // it starts.
                        set.addListener(FocusController(self, 1))
                        set.addListener(FocusController(self, 0))
                        set.playTogether(animatorList)
                        set.start()
                    }

                    // Clearing this makes the next tap take the first-selection branch again.
                    self.selectedEmoji = null
                } else {
                    // another emoji is selected

                    self.onUserReaction(
                        AnalyticsEvent.ReactionClicked,
                        self.cartContext(),
                        self.cartContext().let { context ->
                            context.componentFactory.create(
                                context,
                                self.peltedorLayer.emojis.indexOf(emojiCode),
                            )
                        },
                        buildJsonObject {
                            put("activity", emojiCode)
                        },
                        null,
                    )
                    // Switching: the new emoji is highlighted and the old one reset, with
                    // percentages refreshed when the layer shows them.
                    val startColor = self.peltedorLayer.getStartColor()
                    val endColor = self.peltedorLayer.getEndColor()
                    val emojis = self.peltedorLayer.emojis
                    // Found while selectedEmoji still names the old emoji, so it points at the
                    // view to reset.
                    val oldIndex = emojis.indexOf(self.selectedEmoji)
                    // The result may be null or shorter than the label list; the loop below copes
                    // with both.
                    val percentages = self.calculatePercentages(emojiCode)
                    when (self.peltedorLayer.showPercentages) {
                        true -> {
                            // Each label gets the percentage at its index, or 0 when absent, so a
                            // missing value shows as "0%".
                            for ((index, label) in self.percentageLabels.withIndex()) {
                                (label as TextView).text =
                                    buildString {
                                        append(percentages?.getOrNull(index) ?: 0)
                                        append('%')
                                    }
                            }
                        }
                        false -> {
                        }
                    }
                    // Records the new selection and highlights it before the animations start.
                    self.updateSelection(self.cartContext().id, emojiCode)
                    self.highlightEmoji(emojiCode)

                    // The loop starts an animator set only for the child at the new emoji's index;
                    // all other indices do nothing.
                    for ((index, emojiView) in self.getContainer().children.withIndex()) {
                        val set = AnimatorSet()
                        set.interpolator = DecelerateInterpolator()
                        // That one set grows the tapped view to scale 1.1428 and colors it from
                        // start to end, while the view at oldIndex shrinks back to 1 and returns
                        // to the start color.
                        when (index == self.peltedorLayer.emojis.indexOf(emojiCode)) {
                            true -> {
                                val animator =
                                    SpacingItem.animateColor(emojiView, startColor.color, endColor.color, 300L)
                                val indexOfTypedEmoji =
                                    ObjectAnimator.ofFloat(
                                        emojiView,
                                        "scaleY",
                                        emojiView.scaleY,
                                        1.1428f,
                                    ).apply {
                                        interpolator = AccelerateDecelerateInterpolator()
                                        duration = 300
                                    }
                                val typedEmojiView =
                                    ObjectAnimator.ofFloat(
                                        emojiView,
                                        "scaleX",
                                        emojiView.scaleX,
                                        1.1428f,
                                    ).apply {
                                        interpolator = AccelerateDecelerateInterpolator()
                                        duration = 300
                                    }
                                // The previous view is looked up by position in the container, so
                                // container order must match the layer's emoji list.
                                val previousView = self.getContainer().children.elementAt(oldIndex)
                                val previousEmojiView =
                                    ObjectAnimator.ofFloat(
                                        previousView,
                                        "scaleY",
                                        previousView.scaleY,
                                        1f,
                                    ).apply {
                                        interpolator = AccelerateDecelerateInterpolator()
                                        duration = 300
                                    }
                                val previousEmojiView2 =
                                    ObjectAnimator.ofFloat(
                                        previousView,
                                        "scaleX",
                                        previousView.scaleX,
                                        1f,
                                    ).apply {
                                        interpolator = AccelerateDecelerateInterpolator()
                                        duration = 300
                                    }
                                val previousEmojiView3 =
                                    SpacingItem.animateColor(previousView, endColor.color, startColor.color, 300L)
                                // All six animators run together, so the old emoji shrinks while
                                // the new one grows.
                                set.playTogether(
                                    indexOfTypedEmoji,
                                    typedEmojiView,
                                    previousEmojiView,
                                    previousEmojiView2,
                                    previousEmojiView3,
                                    animator,
                                )
                                set.start()
                            }
                            false -> {
                            }
                        }
                    }
                    // Written only after the animations are set up, because oldIndex was already
                    // read from the old value.
                    self.selectedEmoji = emojiCode
                }
            }
            else -> {
                // Every kind not listed above, including negative values, ends here, so an
                // unexpected kind still casts to ListPresenter and ProductViewHolder.
                val self = target as ListPresenter
                val viewHolder = payload as ProductViewHolder

                // The position is read from the holder at click time and used to index the
                // presenter's items before passing that item to itemClick.
                val pos = viewHolder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) self.itemClick(self.items()[pos])
            }
        }
    }
}
