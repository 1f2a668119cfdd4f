/*
 * Builds and drives one story-group cell: a cover card stacking an avatar image, a video player
 * and a title overlay, plus a ringed icon with an optional pin and a badge. The constructor
 * assembles every child view once from `settings`. `populateView` clears and reloads images
 * through Glide for a group, and `updateBadge` recolors the ring and title and decides pin
 * visibility from the group's seen state. A tap either plays a preview video in `borderHolder` or
 * starts an endless avatar pulse, and fades the title holder out; `reset` and `showWithFade` undo
 * this. `pulseAnimator` and `fadeAnimator` keep the running animations so later calls can end
 * them.
 */
package app.daldelia

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import app.animation.BorderRotationAnimation
import app.databinding.DaldeLiaViewBinding
import app.listener.IconRequestListener
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import app.amani.helpers.BackgroundFactory
import app.dorralix.FocalData as MediaFraming
import app.dorralix.StoryPosition as StoryGroupIconPosition
import app.dorralix.VerticalPosition as TitlePosition
import app.ui.custom.DaldeLiaRingView as RingDrawerView
import app.ui.custom.FocalCropTransformation as FramingTransformation
import com.fentavio.peltedor.DaldeLia
import com.fentavio.peltedor.DaldeLiaAnimation
import com.fentavio.peltedor.util.ui.STRCardView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlin.math.max

class DaldeLiaView2(context: Context, val settings: InstanceSetting) : BaseDaldeLiaView(context) {
    val binding = DaldeLiaViewBinding.inflate(LayoutInflater.from(context))

    /**
     * Each lazy child is created on its first `.value` access; `init` touches all of them, so
     * every child exists once construction finishes.
     */
    val avatarLazy = lazy { AppCompatImageView(context) }
    val borderHolder = lazy {
        GroupVideoPlayerView(context)
    }

    val ringGap = settings.baseCover.borderSpace
    val ringWidth = settings.baseCover.borderWidth

    // Corner radius of the group icon inside the ring
    val avatarCornerRadius = max(settings.baseCover.borderRadius - (ringWidth * 0.5f + ringGap), 0f).toInt()

    val ringImageLazy = lazy { AppCompatImageView(context) }
    val contentHolderLazy = lazy { FrameLayout(context) }
    val ringDrawerLazy = lazy { ComponentFactory(context, this, 2).invoke() as RingDrawerView }
    /**
     * Every read returns the same instance, created on first access.
     */
    val ringDrawer get() = ringDrawerLazy.value

    val pinIconLazy = lazy { AppCompatImageView(context) }
    val badgeLazy = lazy { ComponentFactory(context, this, 1).invoke() as StoryTextHolder }
    /**
     * Set by `startPulseAnimation` and ended and nulled by `resetPulseScale`.
     */
    var pulseAnimator: ValueAnimator? = null
    /**
     * Set by `handleTap` and `showWithFade`; `showCoverHolder` ends it and clears it.
     */
    var fadeAnimator: ObjectAnimator? = null

    init {
        // These lazies are local to `init`, so after construction the views are reachable only
        // through the view tree.
        val coverCardLazy = lazy { ComponentFactory(context, this, 3).invoke() as STRCardView }
        val coverOverlayLazy = lazy { ComponentFactory(context, this, 4).invoke() as FrameLayout }
        val iconCardLazy = lazy { ComponentFactory(context, this, 0).invoke() as STRCardView }
        val textTheme = settings.baseCover
        val cover = settings.energized

        // The order of these `addView` calls sets the z-order: avatar at the bottom, video player
        // above it, title overlay on top.
        coverCardLazy.value.addView(
            getAvatarView(),
            FrameLayout.LayoutParams(cover.thumbnailWidth, cover.thumbnailHeight)
        )
        coverCardLazy.value.addView(
            borderHolder.value,
            FrameLayout.LayoutParams(cover.thumbnailWidth, cover.thumbnailHeight)
        )
        // The overlay is a third of the cover height (300 px gives 99 px). It is anchored at the
        // top only for `Top`; both `Center` and `Bottom` anchor it at the bottom.
        coverCardLazy.value.addView(
            coverOverlayLazy.value,
            FrameLayout.LayoutParams(cover.thumbnailWidth, (cover.thumbnailHeight * 0.33f).toInt()).apply {
                gravity = if (cover.coverPosition == TitlePosition.Top) Gravity.TOP else Gravity.BOTTOM
            })
        binding.stCoverContainer.addView(
            coverCardLazy.value,
            FrameLayout.LayoutParams(cover.thumbnailWidth, cover.thumbnailHeight)
        )

        binding.stGroupInfoHolder.apply {
            // Places the title holder by title position, makes it as wide as the icon, and applies
            // the title margin above and below.
            val lp = layoutParams as? FrameLayout.LayoutParams
            val textWidth = textTheme.width

            lp?.let {
                it.gravity = when (cover.coverPosition) {
                    TitlePosition.Top -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
                    TitlePosition.Center -> Gravity.CENTER
                    TitlePosition.Bottom -> Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                }
                it.width = textWidth
                it.topMargin = cover.contentInset
                it.bottomMargin = cover.contentInset
            }
            layoutParams = lp
        }

        binding.textView.apply {
            val titleStyling = textTheme.text
            visibility = if (titleStyling.isVisible) View.VISIBLE else View.GONE
            typeface = titleStyling.font
            gravity = titleStyling.alignment
            textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            setTextSize(TypedValue.COMPLEX_UNIT_PX, titleStyling.size)
            TextViewCompat.setLineHeight(this, titleStyling.lineHeight.toInt())
            // During construction, a null item makes `getTextColor` take its `false` branch, which
            // yields `unseenTextColor`; `updateBadge` recolors the title once a group is bound.
            setTextColor(getTextColor(daldeLia?.toDaldeLia()))
            setLines(titleStyling.lineCount)
            includeFontPadding = false
            minLines = titleStyling.minLineCount
            maxLines = titleStyling.maxLineCount
            breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
            val lp = layoutParams as? LinearLayout.LayoutParams
            lp?.topMargin = textTheme.titleTopMargin
            layoutParams = lp
        }

        iconCardLazy.value.addView(ringImageLazy.value)

        // The icon card sits inside the ring, leaving room for the ring and its gap on both sides
        val ringInset = (ringWidth * 0.5f + ringGap) * 2
        // The card is inset by the ring on both sides. For example, `iconWidth` 80, `ringWidth` 4
        // and `ringGap` 3 give (2 + 3) * 2 = 10, so the card is 70 px wide and centered.
        contentHolderLazy.value.addView(
            iconCardLazy.value,
            FrameLayout.LayoutParams(
                (textTheme.width - ringInset).toInt(),
                (textTheme.height - ringInset).toInt()
            ).apply {
                gravity = Gravity.CENTER
            })

        // The ring is added after the card, so it draws on top at the full icon size.
        contentHolderLazy.value.addView(
            ringDrawer,
            FrameLayout.LayoutParams(textTheme.width, textTheme.height).apply {
                gravity = Gravity.CENTER
            }
        )
        // The ring starts with no progress drawn.
        ringDrawer.ringProgress = 0

        // Clearing first makes index 0 the only slot, so building the view again never stacks
        // duplicate content holders.
        binding.stIconHolder.removeAllViews()
        binding.stIconHolder.addView(
            contentHolderLazy.value,
            0,
            ViewGroup.LayoutParams(textTheme.width, textTheme.height)
        )
        // The pin stays hidden until `updateBadge` decides whether this group shows it.
        binding.stPinHolder.visibility = View.GONE

        // Picks the pin drawable resource by the ordinal of the pin theme; any other ordinal
        // throws.
        val drawableResId = when (textTheme.pinIcon.ordinal) {
            0 -> 2131231108
            1 -> 2131231109
            else -> throw NoWhenBranchMatchedException()
        }
        val drawable = AppCompatResources.getDrawable(context, drawableResId)?.apply {
            DrawableCompat.setTint(this, textTheme.pinColor)
        }
        pinIconLazy.value.setImageDrawable(drawable)
        pinIconLazy.value.background = BackgroundFactory.roundedBackground(this, textTheme.pinBackgroundColor, textTheme.pinRadius.toFloat())
        // The padding is 15% of the pin size, so a 40 px pin gets 6 px on every side.
        val padding = (textTheme.pinSize * 0.15f).toInt()
        pinIconLazy.value.setPadding(padding, padding, padding, padding)

        binding.stPinHolder.removeAllViews()
        val size = textTheme.pinSize
        val lp = FrameLayout.LayoutParams(size, size)
        // Margins start at zero, so only the edges the position touches receive an offset.
        lp.setMargins(0, 0, 0, 0)
        // The first pass sets vertical gravity and the y offset. Only top and bottom positions use
        // `pinIconOffset.y`; the top or bottom margin it sets depends on which edge.
        when (textTheme.pinPosition) {
            StoryGroupIconPosition.TopLeft,
            StoryGroupIconPosition.TopCenter,
            StoryGroupIconPosition.TopRight -> {
                lp.gravity = Gravity.TOP
                lp.topMargin = textTheme.pinOffset.y.toInt()
            }
            StoryGroupIconPosition.Left,
            StoryGroupIconPosition.Center,
            StoryGroupIconPosition.Right -> {
                lp.gravity = Gravity.CENTER_VERTICAL
            }
            StoryGroupIconPosition.BottomLeft,
            StoryGroupIconPosition.BottomCenter,
            StoryGroupIconPosition.BottomRight -> {
                lp.gravity = Gravity.BOTTOM
                lp.bottomMargin = textTheme.pinOffset.y.toInt()
            }
        }
        // The second pass ORs in horizontal gravity and the x offset. For example, `TopRight` ends
        // as TOP|RIGHT with `topMargin` = offset.y and `rightMargin` = offset.x, while center
        // columns get no x offset.
        when (textTheme.pinPosition) {
            StoryGroupIconPosition.TopLeft,
            StoryGroupIconPosition.Left,
            StoryGroupIconPosition.BottomLeft -> {
                lp.gravity = lp.gravity or Gravity.LEFT
                lp.leftMargin = textTheme.pinOffset.x.toInt()
            }
            StoryGroupIconPosition.TopCenter,
            StoryGroupIconPosition.Center,
            StoryGroupIconPosition.BottomCenter -> {
                lp.gravity = lp.gravity or Gravity.CENTER_HORIZONTAL
            }
            StoryGroupIconPosition.TopRight,
            StoryGroupIconPosition.Right,
            StoryGroupIconPosition.BottomRight -> {
                lp.gravity = lp.gravity or Gravity.RIGHT
                lp.rightMargin = textTheme.pinOffset.x.toInt()
            }
        }
        binding.stPinHolder.addView(pinIconLazy.value, lp)

        // The badge wraps its content inside its holder.
        binding.stBadgeHolder.addView(
            badgeLazy.value,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )

        // The whole cell is sized to the cover dimensions.
        this.addView(binding.root, FrameLayout.LayoutParams(cover.thumbnailWidth, cover.thumbnailHeight))
    }

    override fun pauseVideo() {
        resetPulseScale()
    }

    /**
     * Hands the player its config with default framing and requests a new layout of its surface so
     * the change takes effect.
     */
    override fun bind(state: VideoSize) {
        borderHolder.value.apply {
            videoSource = state
            settings = MediaFraming()
            textureView.value.requestLayout()
        }
    }

    // Plays the preview video when there is one, otherwise pulses the cover
    override fun startVideo(callback: ExoPlayer?): Boolean {
        // Uses the current story's `previewVideoUrl` when that story has a preview image. If that
        // yields null, it uses the group `videoUrl`, but only when the current story has no cover
        // image. A story with a preview image and no preview video therefore falls through to the
        // group video check.
        val canPlay = getCurrentStory()?.takeIf { it.previewImageUrl != null }?.previewVideoUrl
            ?: daldeLia?.videoUrl?.takeIf {
                getCurrentStory()?.coverImageUrl == null
            }

        // `started` is true when a URL was found and playback was requested, and null otherwise.
        val started = canPlay?.let { url ->
            borderHolder.value.playVideo(callback, url)
            true
        }
        // Returns true only when video playback was started; otherwise the avatar pulses and the
        // result is false.
        val result = if (started == null) {
            startPulseAnimation()
            false
        } else {
            started
        }

        // The title holder fades to alpha 0 over 300 ms whether or not a video started.
        fadeAnimator = ObjectAnimator.ofFloat(binding.stGroupInfoHolder, "alpha", 0f).apply {
            addListener(CoverTitleAnimListener(this@DaldeLiaView2, 0))

            duration = 300
            start()
        }

        return result
    }

    /**
     * Stops only the ring rotation; the pulse and the video are left as they are.
     */
    override fun stopBorderAnimation() {
        ringDrawer.apply {
            isAnimating = false
            rotationAnimation?.stop()
        }
    }

    /**
     * Returns the cell to its idle look: player reset, pulse stopped, cover fully shown.
     */
    override fun reset() {
        borderHolder.value.clearPlayer()
        resetPulseScale()
        showCoverHolder()
    }

    /**
     * Resets playback and pulse, then fades the title holder back to alpha 1 over 300 ms.
     */
    override fun stopVideo() {
        borderHolder.value.clearPlayer()
        resetPulseScale()
        fadeAnimator = ObjectAnimator.ofFloat(binding.stGroupInfoHolder, "alpha", 1f).apply {
            addListener(CoverTitleAnimListener(this@DaldeLiaView2, 1))

            duration = 300
            start()
        }
    }

    override fun resumeVideo() {
        startPulseAnimation()
    }

    override fun startBorderAnimation() {
        ringDrawer.startAnimation()
    }

    /**
     * Does nothing unless `rotationAnimation` is set, which `populateView` does only for
     * `BorderRotation`. If the ring view is not already running, it plays the intro animator and
     * then the rotation animator in sequence.
     */
    private fun RingDrawerView.startAnimation() {
        rotationAnimation?.let {
            this.isAnimating = true
            it.ringView.apply {
                angle = 360f
                if (!isRunning) {
                    AnimatorSet().apply {
                        playSequentially(introAnimator, it.rotationAnimator)
                        start()
                    }
                }
            }
        }
    }

    /**
     * Seen groups always use `seenTextColor`. Unseen or null groups use the group's own unseen
     * color and fall back to `unseenTextColor`.
     */
    fun getTextColor(daldeLia: DaldeLia?): Int =
        when (daldeLia?.seen == true) {
            true -> settings.baseCover.textSeenColor
            false -> daldeLia?.style?.textUnseenColor ?: settings.baseCover.textUnseenColor
        }

    /**
     * Unseen groups prefer their own border colors and fall back to the settings colors. The list
     * must not be empty, because `first()` is called on it.
     */
    fun updateBadge(group: DaldeLia) {
        val colors = if (group.seen) {
            settings.baseCover.borderSeenColors
        } else {
            group.style?.borderUnseenColors?.toList() ?: settings.baseCover.borderUnseenColors
        }
        // The first color is added again so the ring's gradient closes
        ringDrawer.setColors((colors + listOf(colors.first())).reversed())
        with(binding) {
            val styleWhite = settings.baseCover
            val item = daldeLia
            // The pin shows only when pins are enabled, an item is bound and the item is pinned.
            stPinHolder.visibility =
                if (styleWhite.pinIconVisible && item != null && item.pinned
                )
                    View.VISIBLE else View.GONE

            (if (styleWhite.text.isVisible) View.VISIBLE else View.GONE).let {
                textView.visibility = it
            }
            (textView).setTextColor(getTextColor(group))
        }
        // Passes the group's badge, which may be null, to the badge view.
        badgeLazy.value.setBadge(daldeLia?.badge)
    }

    /**
     * Returns null when no item is bound or its current index is outside `stories`, because
     * `getOrNull` is used.
     */
    fun getCurrentStory() = daldeLia?.startIndex?.let { index ->
        daldeLia?.stories?.getOrNull(index)
    }

    fun getAvatarView(): AppCompatImageView {
        return avatarLazy.value
    }

    /**
     * `end()` jumps any fade to its final value before the reference is dropped. The cover holder
     * is then forced back to fully visible.
     */
    fun showCoverHolder() {
        fadeAnimator?.end()
        fadeAnimator = null
        binding.stGroupInfoHolder.apply {
            visibility = View.VISIBLE
            alpha = 1f
        }
    }

    /**
     * Ends any pulse and leaves the avatar at its natural scale of 1.
     */
    fun resetPulseScale() {
        getAvatarView().scaleX = 1f
        getAvatarView().scaleY = 1f
        pulseAnimator?.end()
        pulseAnimator = null
        getAvatarView().scaleX = 1f
        getAvatarView().scaleY = 1f
    }

    fun startPulseAnimation() {
        // Scales between 1 and 1.1 over 2.5 s and reverses endlessly, so one in-and-out cycle
        // takes 5 s.
        pulseAnimator = ValueAnimator.ofFloat(1f, 1.1f).apply {
            duration = 2500
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(AnimatorUpdateHandler(this@DaldeLiaView2, 0))
            start()
        }
    }

    override fun populateView(group: DaldeLia?) {
        val ring = ringDrawer
        // A new rotation animation is attached on every bind when border rotation is configured.
        if (settings.baseCover.borderAnimation == DaldeLiaAnimation.BorderRotation) {
            ring.rotationAnimation = BorderRotationAnimation(ring)
        }
        // Cancels pending loads on both image views so an earlier group's image cannot land after
        // rebinding.
        Glide.with(context.applicationContext).clear(ringImageLazy.value)
        Glide.with(context.applicationContext).clear(getAvatarView())

        // Cover visibility, pulse state and the icon holder are reset before the new group is
        // applied.
        showCoverHolder()
        resetPulseScale()
        contentHolderLazy.value.visibility =
            View.VISIBLE

        // With no group, the title is blanked, the ring is made transparent, the pin is hidden and
        // the badge is cleared; the image views stay cleared.
        if (group == null) {
            binding.textView.text = ""
            ringDrawer.setColors(listOf(Color.TRANSPARENT, Color.TRANSPARENT))

            binding.stPinHolder.visibility = View.INVISIBLE
            badgeLazy.value.clear()
            return
        }

        binding.textView.text = group.title
        val avatarStyle = settings.energized
        // The cover gets default framing, plus rounded corners only when a positive corner radius
        // is set. It loads the story's cover image, then its preview image, then the group icon.
        if (avatarStyle.thumbnailRadius > 0) {
            RequestOptions.bitmapTransform(
                MultiTransformation(
                    FramingTransformation(MediaFraming()),
                    RoundedCorners(avatarStyle.thumbnailRadius)
                )
            )
        } else {
            RequestOptions.bitmapTransform(
                MultiTransformation(
                    FramingTransformation(MediaFraming())
                )
            )
        }.let { options: RequestOptions ->
            Glide.with(context.applicationContext)
                .load(getCurrentStory()?.coverImageUrl ?: getCurrentStory()?.previewImageUrl ?: daldeLia?.iconUrl)
                .apply(options)
                .listener(CoverRequestListener())
                .into(getAvatarView())
        }

        // When the icon is hidden, the content holder becomes invisible and the icon is never
        // loaded, but ring colors, title and pin are still updated.
        if (!avatarStyle.coverVisible) {
            contentHolderLazy.value.visibility = View.INVISIBLE
            updateBadge(group)
            return
        }

        // The icon uses the decoration's framing and the radius reduced to fit inside the ring.
        val bitmapTransformation =
            if (avatarCornerRadius > 0) {
                RequestOptions.bitmapTransform(
                    MultiTransformation(
                        FramingTransformation(daldeLia?.focal),
                        RoundedCorners(avatarCornerRadius)
                    )
                )
            } else {
                RequestOptions.bitmapTransform(
                    MultiTransformation(
                        FramingTransformation(daldeLia?.focal)
                    )
                )
            }
        // `IconRequestListener` receives this view and the group once the icon request finishes.
        Glide.with(context.applicationContext)
            .load(daldeLia?.iconUrl)
            .apply(bitmapTransformation)
            .listener(IconRequestListener(this, group))
            .into(ringImageLazy.value)
    }
}
