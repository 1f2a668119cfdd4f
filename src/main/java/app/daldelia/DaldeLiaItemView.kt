/*
 * Builds and drives one story group cell: an inflated vertical layout that holds a handle area, an
 * avatar stack, a corner indicator and a title. The constructor inflates the layout, styles the
 * title from the text setting, nests the avatar card (image plus video player) and the border
 * progress ring inside one container, sizes them all through applySize, and then places the
 * indicator. populateView runs for each bound group: it lays the cell out again only when the
 * computed GroupSize changes, then sets the title and loads the icon. The animation and playback
 * overrides work on the ring and player views created in the constructor, and every use casts a
 * Lazy<Any> value back to its concrete type.
 */
package app.daldelia

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Layout
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import app.animation.BorderRotationAnimation
import binding.LayoutBinding
import com.fentavio.peltedor.DaldeLia
import com.fentavio.peltedor.DaldeLiaAnimation
import com.fentavio.peltedor.util.ui.STRCardView
import com.bumptech.glide.Glide
import app.ui.custom.DaldeLiaRingView as BorderProgressView
import app.ui.custom.FocalCropTransformation
import androidx.appcompat.content.res.AppCompatResources as DrawableUtils
import androidx.core.graphics.drawable.DrawableCompat as DrawableTinter
import androidx.core.widget.TextViewCompat as TextStyleUtils
import com.bumptech.glide.load.MultiTransformation as CombinedTransform
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundCornerTransform
import com.bumptech.glide.request.RequestOptions
import app.listener.IconRequestListener as ImageLoadListener
import app.amani.helpers.BackgroundFactory
import app.amani.helpers.ViewFinder
import viewfactory.ContextViewFactory
import kotlin.math.max

/**
 * Fraction of the indicator size used as its inner padding on every side: a 40 px indicator gets
 * (40 * 0.15).toInt() = 6 px of padding.
 */
const val CONSTANT_SCALE_BIAS_FACTOR = 0.15f

class DaldeLiaItemView(
    context: Context,
    val settings: InstanceSetting
) : BaseDaldeLiaView(context) {

    /**
     * Copied from the group setting once, at construction; applySize and the icon transform read
     * these copies.
     */
    val borderWidth: Int
    val innerPadding: Int
    /**
     * Avatar corner radius inside the ring: the outer radius minus half the inner padding and the
     * border, floored at 0. With cornerRadius 40, innerPadding 4 and borderWidth 3 it is 40 - (2 +
     * 3) = 35. With cornerRadius 4 it clamps to 0, and populateView then skips the round-corner
     * transform.
     */
    val avatarCornerRadius: Int

    val viewBinding: LayoutBinding

    /**
     * Each child view is created on the first read of value; the constructor reads all of them, so
     * later reads return these same instances.
     */
    val avatarView: Lazy<Any>
    val imageView: Lazy<Any>
    val ringView: Lazy<Any>
    val containerLayout: Lazy<Any>
    val progressRing: Lazy<Any>
    val badgeView: Lazy<Any>

    /**
     * The size last passed to applySize; populateView compares against it so the cell is not laid
     * out again for an unchanged size.
     */
    var currentState: GroupSize

    init {
        val groupSetting = settings.baseCover
        borderWidth = groupSetting.borderWidth
        innerPadding = groupSetting.borderSpace
        avatarCornerRadius = max(groupSetting.borderRadius - (innerPadding * 0.5f + borderWidth), 0f).toInt()

        val inflater = LayoutInflater.from(context)
        var drawable: Drawable? = null
        // Inflated without a parent, so the root is attached by addView(root) below and gets its
        // layout params in applySize.
        val view = inflater.inflate(2131559758, null, false)
        // A missing required child fails construction at once with its resource name, instead of
        // failing later on a null view.
        val handleContainer = ViewFinder.findChildViewById(2131362588, view) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362588))
        val avatarHolder = ViewFinder.findChildViewById(2131362606, view) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362606))
        val indicatorHolder = ViewFinder.findChildViewById(2131362614, view) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362614))
        val titleView = ViewFinder.findChildViewById(2131362635, view) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362635))
        val root = view as LinearLayout
        viewBinding = LayoutBinding(root, handleContainer, avatarHolder, indicatorHolder, titleView)

        avatarView = lazy(ViewFactoryProvider(context, this, 0))
        imageView = lazy(ContextViewFactory(context, 23))
        ringView = lazy(ContextViewFactory(context, 22))
        containerLayout = lazy(ContextViewFactory(context, 20))
        progressRing = lazy(ViewFactoryProvider(context, this, 2))
        // indicatorView stays local because only the constructor uses it, unlike the parts the
        // overrides reach later.
        val indicatorView = lazy(ContextViewFactory(context, 21))
        badgeView = lazy(ViewFactoryProvider(context, this, 1))
        addView(root)

        val textSetting = groupSetting.text
        titleView.visibility = if (textSetting.isVisible) View.VISIBLE else View.GONE
        titleView.typeface = textSetting.font
        titleView.gravity = textSetting.alignment
        titleView.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSetting.size)
        TextStyleUtils.setLineHeight(titleView, textSetting.lineHeight.toInt())
        // If daldeLia is null here, getTitleColor falls through to the unseen color from the
        // settings.
        titleView.setTextColor(getTitleColor(daldeLia?.toDaldeLia()))
        // setLines sets both bounds; the minLines and maxLines assignments after it replace them,
        // so this order matters.
        titleView.setLines(textSetting.lineCount)
        titleView.includeFontPadding = false
        titleView.minLines = textSetting.minLineCount
        titleView.maxLines = textSetting.maxLineCount
        titleView.setPadding(0, 0, 0, 0)
        titleView.breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        // topMargin is set only when the title's params are LinearLayout params.
        val titleParams = titleView.layoutParams as? LinearLayout.LayoutParams
        titleParams?.topMargin = groupSetting.titleTopMargin
        titleView.layoutParams = titleParams

        (containerLayout.value as FrameLayout).addView(avatarView.value as STRCardView)
        (containerLayout.value as FrameLayout).addView(getProgressView())
        (avatarView.value as STRCardView).addView(imageView.value as AppCompatImageView)
        (avatarView.value as STRCardView).addView(ringView.value as GroupVideoPlayerView)
        // The ring is added to the container after the avatar card, so it draws on top of it; the
        // player is added to the card after the image, so it draws above the image.
        avatarHolder.addView(containerLayout.value as FrameLayout)

        // Starts from the size for no item; populateView recomputes it once an item is bound.
        currentState = groupSetting.getPinnedCustomIcon(null)
        applySize(currentState)

        // The holder is hidden at creation even though its indicator is built below.
        indicatorHolder.visibility = View.GONE

        // Only the first two icon ordinals map to a drawable; any other ordinal throws.
        val iconRes = when (groupSetting.pinIcon.ordinal) {
            0 -> 2131231108
            1 -> 2131231109
            else -> throw NoWhenBranchMatchedException()
        }
        val icon = DrawableUtils.getDrawable(context, iconRes)
        // If the lookup returns null, the indicator image is set to null and is not left untinted.
        if (icon != null) {
            DrawableTinter.setTint(icon, groupSetting.pinColor)
            drawable = icon
        }
        (indicatorView.value as AppCompatImageView).setImageDrawable(drawable)
        (indicatorView.value as AppCompatImageView).background = BackgroundFactory.roundedBackground(
            this,
            groupSetting.pinBackgroundColor,
            groupSetting.pinRadius.toFloat())

        val indicatorSize = groupSetting.pinSize
        val padding = (indicatorSize * CONSTANT_SCALE_BIAS_FACTOR).toInt()
        (indicatorView.value as AppCompatImageView).setPadding(padding, padding, padding, padding)
        // Cleared first so the indicator is the holder's only child.
        indicatorHolder.removeAllViews()
        indicatorHolder.addView(indicatorView.value as AppCompatImageView, FrameLayout.LayoutParams(
            indicatorSize,
            indicatorSize).apply {
            setMargins(0, 0, 0, 0)
            // Position ordinals 0 to 8 form a 3x3 grid read row by row. An offset is applied only
            // on the edge the view is pinned to. Ordinal 5 gives CENTER_VERTICAL | RIGHT with
            // rightMargin = offset.x and no vertical margin.
            val position = groupSetting.pinPosition
            val offset = groupSetting.pinOffset
            // Row of the position: top, middle or bottom
            when (position.ordinal) {
                0, 1, 2 -> {
                    gravity = Gravity.TOP
                    topMargin = offset.y.toInt()
                }
                3, 4, 5 -> {
                    gravity = Gravity.CENTER_VERTICAL
                }
                6, 7, 8 -> {
                    gravity = Gravity.BOTTOM
                    bottomMargin = offset.y.toInt()
                }
            }
            // Column of the position: left, center or right
            when (position.ordinal) {
                0, 3, 6 -> {
                    // The column pass ORs into the gravity set by the row pass, so the row pass
                    // must run first.
                    gravity = gravity or Gravity.LEFT
                    leftMargin = offset.x.toInt()
                }
                1, 4, 7 -> {
                    gravity = gravity or Gravity.CENTER_HORIZONTAL
                }
                2, 5, 8 -> {
                    gravity = gravity or Gravity.RIGHT
                    rightMargin = offset.x.toInt()
                }
            }
        })

        // The handle view keeps its natural size; populateView clears it when no group is bound.
        handleContainer.addView(
            badgeView.value as StoryTextHolder,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /**
     * Passes the player the new state together with the current item's focal point, then requests
     * a new layout of its player layout so both take effect.
     */
    override fun bind(state: VideoSize) {
        val playerView = ringView.value as GroupVideoPlayerView
        val focalPoint = daldeLia?.focal
        playerView.videoSource = state
        playerView.settings = focalPoint
        playerView.textureView.value.requestLayout()
    }

    /**
     * Returns true only when the item has a preview URL and the event was passed to the player;
     * false tells the caller that nothing was played.
     */
    override fun startVideo(event: ExoPlayer?): Boolean {
        val previewUrl = daldeLia?.videoUrl
        if (previewUrl != null) {
            (ringView.value as GroupVideoPlayerView).playVideo(event, previewUrl)
            return true
        }
        return false
    }

    override fun populateView(group: DaldeLia?) {
        // The size depends on the bound item, so a recycled cell is laid out again only when it
        // moves to an item of a different size.
        val newState = settings.baseCover.getPinnedCustomIcon(daldeLia)
        if (newState != currentState) {
            currentState = newState
            applySize(newState)
        }

        // Clearing the earlier Glide request first keeps a recycled cell from showing the previous
        // group's icon, and leaves the image empty in the null case.
        Glide.with(context.applicationContext).clear(imageView.value as AppCompatImageView)
        // A null group blanks the cell: the title is emptied, both border colors become 0, the
        // container is hidden but still takes space, and the handle is cleared.
        if (group == null) {
            (viewBinding.title as AppCompatTextView).text = ""
            getProgressView().setColors(listOf(0, 0))
            (viewBinding.container as FrameLayout).visibility = View.INVISIBLE
            (badgeView.value as StoryTextHolder).clear()
            return
        }

        val progressView = getProgressView()
        // The rotation animation is attached only for BorderRotation; startAnimation does nothing
        // until one is set.
        if (settings.baseCover.borderAnimation == DaldeLiaAnimation.BorderRotation) {
            progressView.rotationAnimation = BorderRotationAnimation(progressView)
        }

        (viewBinding.container as FrameLayout).visibility = View.VISIBLE
        (viewBinding.title as AppCompatTextView).text = group.title
        // The icon is cropped around the item's focal point, and it is rounded only when
        // avatarCornerRadius is above 0.
        val baseTransformation = FocalCropTransformation(daldeLia?.focal)
        val transformation = if (avatarCornerRadius > 0) {
            CombinedTransform(baseTransformation, RoundCornerTransform(avatarCornerRadius))
        } else {
            CombinedTransform(baseTransformation)
        }
        // The title comes from the group argument, while the icon URL and the focal point come
        // from daldeLia.
        val request = Glide.with(context.applicationContext)
            .load(daldeLia?.iconUrl)
            .apply(RequestOptions.bitmapTransform(transformation))
        request.listener(ImageLoadListener(this, group, 1))
        request.into(imageView.value as AppCompatImageView)
    }

    override fun stopBorderAnimation() {
        // The rotating flag is cleared before the animation is cancelled.
        getProgressView().isAnimating = false
        getProgressView().rotationAnimation?.stop()
    }

    override fun startBorderAnimation() {
        // Acts only after populateView has attached a rotation animation. The sweep is set to a
        // full circle. Unless applySize disabled rotation, the sweep animator runs first and the
        // rotation animator starts when it ends; otherwise the ring just shows the full sweep.
        getProgressView().apply {
            rotationAnimation?.let { borderRotation ->
                isAnimating = true
                val target = borderRotation.ringView
                target.angle = 360f
                if (!target.rotationDisabled) {
                    val set = AnimatorSet().apply {
                        playSequentially(target.introAnimator, borderRotation.rotationAnimator)
                    }
                    set.start()
                }
            }
        }
    }

    override fun stopVideo() {
        (ringView.value as GroupVideoPlayerView).clearPlayer()
    }

    /**
     * The ring and the container take the full outer size. The avatar card, image and player take
     * it minus the rim on both sides. For an 80x80 size with innerPadding 4 and borderWidth 3, the
     * rim is (2 + 3) * 2 = 10, so the avatar is 70x70 and centred in the ring. The root takes the
     * outer width and fills its parent's height.
     */
    fun applySize(size: GroupSize) {
        val border = borderWidth.toFloat()
        val rimSize = (innerPadding * 0.5f + border) * 2
        val outerWidth = size.width
        val outerHeight = size.height
        val innerWidth = (outerWidth - rimSize).toInt()
        val innerHeight = (outerHeight - rimSize).toInt()
        (avatarView.value as STRCardView).layoutParams =
            FrameLayout.LayoutParams(innerWidth, innerHeight).apply {
                gravity = Gravity.CENTER
            }

        (imageView.value as AppCompatImageView).layoutParams = FrameLayout.LayoutParams(
            innerWidth,
            innerHeight
        )
        (ringView.value as GroupVideoPlayerView).layoutParams = FrameLayout.LayoutParams(
            innerWidth,
            innerHeight
        )

        val width = outerWidth.toInt()
        val height = outerHeight.toInt()
        getProgressView().layoutParams =
            FrameLayout.LayoutParams(width, height).apply {
                gravity = Gravity.CENTER
            }
        (containerLayout.value as FrameLayout).layoutParams =
            FrameLayout.LayoutParams(width, height)
        (viewBinding.root as LinearLayout).layoutParams =
            FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)

        val progressView = getProgressView()
        val groupSetting = settings.baseCover
        // Rotation is allowed only for a circle: the animation is on, the width equals the height,
        // and half the width, truncated, equals the corner radius. 80x80 with cornerRadius 40
        // rotates; the same size with cornerRadius 20 does not.
        progressView.rotationDisabled = groupSetting.borderAnimation == DaldeLiaAnimation.Disabled ||
                outerWidth != outerHeight ||
                (outerWidth * 0.5f).toInt() != groupSetting.borderRadius
    }

    /**
     * Every caller goes through this getter, so the ring is built on its first call.
     */
    fun getProgressView(): BorderProgressView = progressRing.value as BorderProgressView

    /**
     * Seen groups use the setting's seen color. Otherwise the group's own unseen text color wins
     * over the setting's, and a null group gets the setting's unseen color.
     */
    fun getTitleColor(group: DaldeLia?): Int {
        return if (group?.seen == true) {
            settings.baseCover.textSeenColor
        } else {
            @ColorInt val unseenColor = group?.style?.textUnseenColor
            @ColorInt val textUnseenColor = settings.baseCover.textUnseenColor
            unseenColor ?: textUnseenColor
        }
    }
}
