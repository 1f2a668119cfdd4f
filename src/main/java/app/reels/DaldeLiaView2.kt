/*
 * Builds and fills one story-group cover tile. The init block inflates a fixed layout and sizes
 * the tile. It nests the avatar image and the video player inside a card in the avatar frame. It
 * then places the title, type indicator, footer and badge with margins scaled from the tile
 * height. The group size is computed once from the bar settings and read by every later sizing
 * step, including the stats bar through its listener field. populateView fills the tile for a
 * group with title text, a Glide-loaded icon with focal crop, a duration or image indicator, and
 * impression and like counts, while bindState hands playback state to the player view.
 */
package app.reels

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.media3.common.VideoSize
import app.core.CountFormatter
import app.core.TextViewCompatUtil
import app.amani.helpers.ViewFinder
import app.display.ScreenMetrics
import app.daldelia.BaseDaldeLiaView
import app.daldelia.GroupVideoPlayerView
import app.peltedor.gesture.DaldeLiaViewBinding
import app.ui.custom.FocalCropTransformation
import com.fentavio.peltedor.DaldeLia
import com.fentavio.peltedor.R
import com.fentavio.peltedor.DaldeLiaListOrientation
import com.fentavio.peltedor.StoryType
import com.fentavio.peltedor.util.ui.STRCardView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * Nearly every size below is a factor (0.0345, 0.049, 0.079, 0.06) multiplied by groupSize.second,
 * so changing the tile height rescales margins, text and icons together.
 */
class DaldeLiaView2(
    context: Context,
    val settings: ReelsInstanceSetting
) : BaseDaldeLiaView(context) {

    val binding: DaldeLiaViewBinding
    /**
     * Holds the size used at the previous populateView; it is null until the first call, so the
     * first call never rebuilds the layout.
     */
    private var lastGroupSize: Pair<Int, Int>? = null

    private var titleTextSize = 12F

    /**
     * Negative corner radii are clamped to 0, which later selects the crop-only transformation in
     * populateView.
     */
    val avatarCornerRadius = maxOf(settings.baseCover.cornerRadius, 0).toInt()

    private val cardView by lazy {
        GroupViewFactory(context, this, 0).invoke() as STRCardView
    }

    private val avatarImage by lazy {
        AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    private val ringView by lazy {
        GroupVideoPlayerView(context)
    }

    private val typeIndicator by lazy {
        GroupSubviewFactory(this, 1).invoke() as ReelsCoverView
    }

    private val statsView by lazy {
        GroupSubviewFactory(this, 0).invoke() as ReelsBarBinding
    }

    private val avatarContainer by lazy {
        FrameLayout(context)
    }

    private val badgeView: DaldeLiaBadgeView by lazy {
        GroupViewFactory(context, this, 1).invoke() as DaldeLiaBadgeView
    }

    /**
     * Set once in init before anything reads it; calling getGroupSize before that assignment would
     * throw.
     */
    private lateinit var groupSize: Pair<Int, Int>

    fun getGroupSize(): Pair<Int, Int> {
        return groupSize
    }

    init {
        // Every view of the layout is required; a missing one fails with its resource name.
        val view = LayoutInflater.from(context).inflate(2131559263, null, false)
        val footer = ViewFinder.findChildViewById(2131362473, view) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362473))
        val typeIndicatorFrame = ViewFinder.findChildViewById(2131362482, view) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362482))
        val badgeFrame = ViewFinder.findChildViewById(2131362588, view) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362588))
        val avatarFrame = ViewFinder.findChildViewById(2131362606, view) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362606))
        val title = ViewFinder.findChildViewById(2131362635, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362635))
        binding = DaldeLiaViewBinding(view as LinearLayout, footer, typeIndicatorFrame, badgeFrame, avatarFrame, title)

        // Although declared lazily, it is created at the background assignment below, after
        // attachViews has filled the card, so it is added last and sits above the image and
        // player.
        val gradientOverlay by lazy { FrameLayout(context) }

        val baseCover = settings.baseCover
        // Vertical lists divide the screen width among sections columns. Example: width 1080,
        // marginStart 16, sections 2 and padding 8 give (1080-32-8)/2 = 520 wide and 520/0.666 =
        // 780 high. Other orientations take the cover's own width and height.
        groupSize = settings.bar.run {
            if (orientation == DaldeLiaListOrientation.Vertical) {
                val horizontalItemWidth =
                    (ScreenMetrics.screenBounds().width() - marginStart * 2 - (sections - 1) * horizontalItemPadding) / sections
                val fixedRatioHeight = (horizontalItemWidth / 0.666).toInt()
                Pair(horizontalItemWidth, fixedRatioHeight)
            } else {
                Pair(baseCover.width, baseCover.height)
            }
        }

        // The stats bar reads this pair back as its height source in populateView.
        statsView.listener = getGroupSize()
        // Example: a 780 px tile gives a 38.22 px title size, which is also reused for badge,
        // duration and count text.
        titleTextSize = (getGroupSize().second.toDouble() * 0.049).toFloat()
        addView(binding.root, FrameLayout.LayoutParams(getGroupSize().first, getGroupSize().second))

        // Runs before the gradient is added, so the card already holds the image and player.
        attachViews()

        gradientOverlay.background =
            ContextCompat.getDrawable(context, R.drawable.feed_group_gradient)
        cardView.addView(
            gradientOverlay,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        gradientOverlay.bringToFront()

        updateTitle()

        typeIndicatorFrame.run {
            // The top margin is half the side margin; a 780 px tile gives 13 and 26.
            val topMargin = (getGroupSize().second * 0.0345 / 2).toInt()
            val startEndMargin = (getGroupSize().second * 0.0345).toInt()

            visibility = if (baseCover.typeIndicatorVisibility) View.VISIBLE else View.GONE

            // The cast requires this view's parent in the inflated layout to be a RelativeLayout;
            // otherwise it throws ClassCastException.
            val params = layoutParams as RelativeLayout.LayoutParams
            params.topMargin = topMargin
            params.leftMargin = startEndMargin
            params.rightMargin = startEndMargin
            layoutParams = params
        }

        footer.run {
            val bottomMargin = (getGroupSize().second * 0.0345).toInt()
            val startEndMargin = (getGroupSize().second * 0.0345).toInt()

            val params = layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = bottomMargin
            params.leftMargin = startEndMargin
            params.rightMargin = startEndMargin
            layoutParams = params
        }

        // Must be set before any badgeStyle is assigned, because the badge setter reads textSize.
        badgeView.textSize = titleTextSize
        badgeFrame.addView(
            badgeView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        )
    }

    /**
     * Points the player at the new state and at the group's focal point, then requests layout so
     * its texture view re-measures with that focal setting.
     */
    override fun bind(state: VideoSize) {
        ringView.run {
            videoSource = state
            settings = this@DaldeLiaView2.daldeLia?.focal
            textureView.value.requestLayout()
        }
    }

    /**
     * Stacks views in z-order: avatar image first and player above it, both filling the card. The
     * card fills the container, which goes at index 0 of the emptied avatar frame at the full
     * group size.
     */
    private fun attachViews() {
        cardView.also { layout ->
            layout.addView(
                avatarImage,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            )

            layout.addView(
                ringView,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            )
        }

        avatarContainer.also { container ->
            container.addView(
                cardView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        }

        binding.run {
            // Clearing first keeps repeated calls from stacking several containers in the frame.
            avatarFrame.removeAllViews()
            avatarFrame.addView(
                avatarContainer,
                0,
                ViewGroup.LayoutParams(getGroupSize().first, getGroupSize().second)
            )
        }
    }

    /**
     * Bottom margin uses the half factor and side margins the full one, so 780 px gives 13 and 26.
     * Two fixed lines keep every tile the same height whatever the title length.
     */
    private fun updateTitle() {
        val topMargin = (getGroupSize().second * 0.0345 / 2).toInt()
        val bottomMargin = (getGroupSize().second * 0.0345).toInt()
        binding.stPeltedorTitle.run {
            val params = layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = topMargin
            params.leftMargin = bottomMargin
            params.rightMargin = bottomMargin
            layoutParams = params

            visibility = if (settings.baseCover.text.isVisible) View.VISIBLE else View.GONE
            typeface = settings.baseCover.text.font
            setTextColor(settings.baseCover.textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
            setLines(2)

            TextViewCompatUtil.disableHyphenation(this)
        }
    }

    override fun populateView(group: DaldeLia?) {
        binding.run {
            // Rebuilds title margins, the avatar stack and the root only when the size differs
            // from the one seen at the previous call.
            if (lastGroupSize != null && (lastGroupSize!!.first != getGroupSize().first || lastGroupSize!!.second != getGroupSize().second)) {
                updateTitle()
                attachViews()
                removeAllViews()
                addView(binding.root, FrameLayout.LayoutParams(getGroupSize().first, getGroupSize().second))
            }

            lastGroupSize = Pair(getGroupSize().first, getGroupSize().second)

            val glideRequest = Glide.with(context.applicationContext)
            // Cancels any earlier load into the shared image view, so a late result for a previous
            // group cannot land here.
            glideRequest.clear(avatarImage)

            // A null group blanks the title and badge and returns. The indicator and stats keep
            // their old values, while the icon stays cleared.
            if (group == null) {
                stPeltedorTitle.text = ""
                badgeView.clearBadge()
                return
            }

            stPeltedorTitle.text = group.title
            // The group's corner badge: its text, or a countdown to its end time.
            badgeView.badgeStyle = daldeLia?.badgeStyle

            val radius = avatarCornerRadius

            // Rounded corners are applied after the focal crop, so the rounding follows the
            // cropped bounds.
            val requestOptions = if (radius > 0) {
                RequestOptions.bitmapTransform(
                    MultiTransformation(
                        FocalCropTransformation(daldeLia?.focal),
                        RoundedCorners(radius)
                    )
                )
            } else {
                RequestOptions.bitmapTransform(MultiTransformation(FocalCropTransformation(daldeLia?.focal)))
            }

            glideRequest
                .load(daldeLia?.iconUrl)
                .apply(requestOptions)
                .addListener(object : RequestListener<Drawable?> {
                    // Both callbacks return false, so Glide still delivers the drawable or error
                    // to the image view itself.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                }).into(avatarImage)

            val typeView = typeIndicator
            val groupHeight = getGroupSize().second
            // Any video or long-video story marks the group as video, and the first such story's
            // duration is shown.
            val videoStory = daldeLia?.stories?.firstOrNull {
                it.type == StoryType.Video || it.type == StoryType.LongVideo
            }
            val isVideo = videoStory != null
            val typeBinding = typeView.binding
            typeBinding.rlsTypeText.visibility = if (isVideo) View.VISIBLE else View.GONE
            typeBinding.rlsTypeImage.visibility = if (!isVideo) View.VISIBLE else View.GONE
            if (isVideo) {
                val duration = videoStory?.duration
                // Duration is shown as m:ss
                val durationText = if (duration == null) {
                    // A missing duration shows a fixed string resource instead of m:ss.
                    typeView.context.getString(2131886488)
                } else {
                    // Duration is divided by 1000, so it is read as milliseconds: 125000 gives 5
                    // seconds and 2 minutes, shown as 2:05. Minutes are not capped, so 3725000
                    // gives 62:05.
                    val seconds = (duration / 1000F % 60).toInt()
                    val minutes = (duration / 1000F / 60).toInt()
                    "$minutes:${if (seconds < 10) "0$seconds" else seconds.toString()}"
                }
                typeBinding.rlsTypeText.run {
                    text = durationText
                    setTextColor(typeView.settings.baseCover.textColor)
                    typeface = typeView.settings.baseCover.text.font
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
                }
            } else {
                // Image groups get a square icon, 61 px for a 780 px tile.
                val iconSize = (groupHeight * 0.079).toInt()
                val imageParams = typeBinding.rlsTypeImage.layoutParams as ViewGroup.LayoutParams
                imageParams.width = iconSize
                imageParams.height = iconSize
                typeBinding.rlsTypeImage.layoutParams = imageParams
            }

            val barView = statsView
            val barGroup = daldeLia
            if (barGroup != null) {
                val baseCover = barView.settings.baseCover
                // Falls back to the cover height when the bar holds no pair; 780 gives 46 px
                // icons, 7 px gaps and a 26 px container margin.
                val iconSize = ((barView.listener?.second ?: baseCover.height) * 0.06).toInt()
                val iconMargin = ((barView.listener?.second ?: baseCover.height) * 0.01).toInt()
                val containerMargin = ((barView.listener?.second ?: baseCover.height) * 0.0345).toInt()
                barView.binding.run {
                    rlsImpressionCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
                    rlsLikeCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
                    rlsLikeCount.typeface = baseCover.text.font
                    rlsImpressionCount.typeface = baseCover.text.font
                    baseCover.likeIcon?.let { rlsLikeIcon.setImageDrawable(it) }
                    baseCover.impressionIcon?.let { rlsImpressionIcon.setImageDrawable(it) }
                    rlsLikeCount.setTextColor(baseCover.textColor)
                    rlsImpressionCount.setTextColor(baseCover.textColor)

                    val impressionIconParams = rlsImpressionIcon.layoutParams as LinearLayout.LayoutParams
                    impressionIconParams.width = iconSize
                    impressionIconParams.height = iconSize
                    impressionIconParams.marginEnd = iconMargin
                    rlsImpressionIcon.layoutParams = impressionIconParams

                    val likeIconParams = rlsLikeIcon.layoutParams as LinearLayout.LayoutParams
                    likeIconParams.width = iconSize
                    likeIconParams.height = iconSize
                    likeIconParams.marginEnd = iconMargin
                    rlsLikeIcon.layoutParams = likeIconParams

                    val containerParams = rlsImpressionContainer.layoutParams as LinearLayout.LayoutParams
                    containerParams.marginEnd = containerMargin
                    rlsImpressionContainer.layoutParams = containerParams

                    // A count below its minimum hides its whole container; a count equal to the
                    // minimum is shown.
                    rlsImpressionContainer.visibility =
                        if (barGroup.impressionCount >= baseCover.minImpressionCountToShowIcon) View.VISIBLE else View.GONE
                    rlsImpressionCount.text = CountFormatter.format(barGroup.impressionCount)
                    rlsLikeContainer.visibility =
                        if (barGroup.likeCount < baseCover.minLikeCountToShowIcon) View.GONE else View.VISIBLE
                    rlsLikeCount.text = CountFormatter.format(barGroup.likeCount)
                }
            }
        }
    }
}
