/*
 * Routes one-argument callbacks from story and feed screens to the bound receiver, picking the
 * branch by the integer kind given at construction. Each branch first casts the receiver and the
 * argument to the types that branch expects, then plays back, seeks, shares, shows or hides
 * overlays, records analytics or writes preferences. Several branches work on the page that the
 * pager currently shows, looked up through viewAt(currentPosition), so they act only on the
 * visible story. The construction kind and the bound receiver must match each other, because every
 * cast is unchecked apart from the language's own runtime cast check.
 */
package app.feed

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.view.children
import app.story.analytics.AnalyticsEvent
import app.component.ComponentOptions
import app.components.ComponentFactory
import app.components.ComponentHandle
import app.zentabex.ControlsMode as ControlsVisibility
import app.coroutines.CoroutineErrorHandler
import app.datausage.DataUsageMonitor
import kotlin.Function1 as ActionCallback
import app.dispatch2.StoryStore
import app.peltedor.ui.HeaderVisibilityRunnable
import app.instance.InstanceProvider
import app.io.FileUtils
import app.log.PeltedorLogger
import app.dorralix.CtaType
import app.dorralix.ProductTagLayer
import app.dorralix.Story2
import app.registry.ComponentRegistry
import app.seek.SeekOverlayAction
import app.share.ShareContext
import app.sharing.ShareType
import app.story.ui.PlaybackState
import app.story.ui.TapHandler as StoryGestureHandler
import app.story.ui.StoryPresenter
import app.story.view.DurationUpdater
import app.peltedor.view.StoryOwnerRefs as ActionHandler
import app.storyview.StoryVideoView
import app.util.ContextUtils
import app.zentabex.FeedState
import app.zentabex.FeedGroupView as ZentaBexView
import app.video.VideoCacheHolder
import androidx.media3.datasource.cache.CacheSpan as CacheSegment
import com.fentavio.peltedor.StoryType
import app.share.UrlShare as j2_2
import app.share.SnapshotShare as q_2
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.io.File
import java.io.FileOutputStream
import java.util.TreeSet

/**
 * Bound function reference; [kind] selects which receiver method the call is forwarded to.
 */
class StoryActionAdapter(
    arity: Int,
    owner: Any?,
    javaTypeOwner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, owner, javaTypeOwner, name, signature, flags), ActionCallback<Any?, Any?> {

    /**
     * Each branch casts the receiver inherited from the function reference base class; a kind
     * paired with a receiver of another type fails with ClassCastException. Most branches return
     * Unit, while kinds 0, 1, 26 and any kind above 26 return what the forwarded call returns.
     */
    override fun invoke(p1: Any?): Any? {
        // Kinds 2 to 6 expect a ZentaBexView receiver, and kinds 16 to 25 expect a
        // StoryPresenter.
        return when (kind) {
            // Kinds 0, 1 and the else branch all forward to the same StoryStore method, so their
            // results are the same.
            0 -> (receiver as StoryStore).handleStory(p1 as Story2?)
            1 -> (receiver as StoryStore).handleStory(p1 as Story2?)
            // A null duration is ignored, so an unknown length never overwrites one already stored
            // on the current story.
            2 -> {
                val duration = p1 as Long?
                val view = receiver as ZentaBexView
                // The assignment is skipped when no story is current, because of the safe call.
                if (duration != null) {
                    view.currentStory?.videoDuration = duration
                }
                Unit
            }
            // Turns the feed's interactive state on or off as a whole: any gesture in progress is
            // reset first, then the overlay, the repository and the item view all receive the same
            // flag.
            3 -> {
                val enabled = p1 as Boolean
                val view = receiver as ZentaBexView
                view.gestureHandler.reset()
                val holder = view.overlayHolder
                // Both the show and the hide calls get the overlay's root view, which is cast to
                // FrameLayout.
                if (enabled) holder.show(holder.binding.root as FrameLayout)
                else holder.hide(holder.binding.root as FrameLayout)
                view.repository.setEnabled(enabled)
                view.zentaBexItemView.setEnabled(enabled)
                Unit
            }
            // share the current story of the vertical feed
            4 -> {
                val shareType = p1 as ShareType
                val view = receiver as ZentaBexView
                // Returns early, without tracking, when there is no current index, no group or no
                // story list.
                val currentIndex = view.currentIndex ?: return Unit
                val targetStory = view.daldeLia?.stories?.get(currentIndex) ?: return Unit
                val localData = view.daldeLia ?: return Unit
                val config = view.config
                val shareUrlTemplate = config.share.url
                // Fills the template in two passes: "s={story_id}&g={story_group_id}" with story
                // "a1" and group "g7" becomes "s=a1&g=g7".
                val withStory = shareUrlTemplate.replace("{story_id}", targetStory.id)
                val shareUrl = withStory.replace("{story_group_id}", localData.id)
                val ctx = view.context
                val share = j2_2(1, ShareContext(ctx, false), shareUrl)
                // Branches on the share type's declaration order, so reordering the ShareType
                // constants would change which branch runs.
                when (shareType.ordinal) {
                    0 -> share.j(targetStory.id)
                    1 -> {
                        // Takes the snapshot from the page the pager shows at the moment; with no
                        // page the snapshot is null.
                        val cv = view.storyPager
                        val viewHolder = cv.viewAt(cv.currentPosition)
                        val snapshot = viewHolder?.snapshot()
                        q_2(1, ShareContext(view.context, false), snapshot)
                            .h(targetStory.id, config.share.isAppLogoVisible)
                    }
                    // Copies the filled-in URL, not the template, under the clip label "shareUrl".
                    2 -> ContextUtils.copyToClipboard(view.context, "shareUrl", shareUrl)
                    3 -> {
                        val fbApp = config.share.facebookAppID
                        // When no app ID is set, nothing is shared, but the share event below is
                        // still tracked.
                        if (fbApp != null) {
                            val cv = view.storyPager
                            val viewHolder = cv.viewAt(cv.currentPosition)
                            val snapshot = viewHolder?.snapshot()
                            q_2(1, ShareContext(view.context, false), snapshot)
                                .p(fbApp, config.share.isAppLogoVisible)
                        }
                    }
                    4 -> share.n("com.instagram.android")
                    5 -> share.n("com.whatsapp")
                    6 -> share.n("com.twitter.android")
                    7 -> share.n("com.facebook.katana")
                }
                // Tracked after every share type has been handled, including branches that end up
                // sharing nothing.
                view.tracker.track(AnalyticsEvent.LinkShared, view.daldeLia, targetStory)
                Unit
            }
            // seek within the vertical feed
            5 -> {
                // Accepts any Number and widens it to Long, so Int and Long callers both work.
                val newProgress = (p1 as Number).toLong()
                val view = receiver as ZentaBexView
                val storyItem = view.currentStory
                // A missing story or time counts as 0 in the analytics payload.
                val currentTime = storyItem?.currentTime ?: 0L
                val eventParams = buildJsonObject {
                    put("current_time", currentTime)
                    put("target_time", newProgress)
                }
                view.tracker.track(
                    AnalyticsEvent.Seeked,
                    view.daldeLia,
                    view.currentStory,
                    payload = eventParams,
                )
                val state = view.state
                // The player and the progress bar are moved only while the feed is paused or
                // started; in any other state only the analytics event is sent.
                if (state == FeedState.Paused || state == FeedState.Started) {
                    val cv = view.storyPager
                    val viewHolder = cv.viewAt(cv.currentPosition)
                    if (viewHolder != null) viewHolder.playerController?.post(DurationUpdater(newProgress, 0))
                    val progress = view.overlayHolder.progressController
                    // The running progress animation is cancelled first, so it restarts from
                    // newProgress and does not continue from its old position.
                    progress.cancel()
                    val seek = progress.story
                    progress.start(seek?.duration, newProgress)
                }
                Unit
            }
            // remaining-time label while the controls are hidden
            6 -> {
                val remaining = p1 as Long?
                val view = receiver as ZentaBexView
                // The label is updated only while the controls are hidden.
                if (view.overlayHolder.controlsVisibility == ControlsVisibility.HIDE) {
                    val slide = view.placeholderView
                    val tv = slide.binding.banner as TextView
                    val cfg = slide.localization
                    // A null remaining time uses a fixed localized string in place of a countdown.
                    val time = if (remaining == null) {
                        cfg.getString(2131886488)
                    } else {
                        // Milliseconds become minutes and seconds: 75500 gives 75.5 s, so sec is
                        // 15 and min is 1, and the result is "1:15". For 65000 the one-digit 5 is
                        // padded, giving "1:05".
                        val sec = (remaining / 1000f % 60f).toInt()
                        val min = (remaining / 1000f / 60f).toInt()
                        "$min:${if (sec < 10) "0$sec" else sec.toString()}"
                    }
                    // The formatted time is passed into a second localized string.
                    tv.text = cfg.getString(2131886517, time)
                }
                Unit
            }
            7 -> {
                // The cast only checks that the argument is a Pair; its contents are not used.
                p1 as Pair<*, *>
                val handler = receiver as ActionHandler
                handler.button.onClick.invoke()
                Unit
            }
            8 -> {
                p1 as Pair<*, *>
                val handler = receiver as ActionHandler
                handler.button.onClick.invoke()
                Unit
            }
            9 -> {
                // The throwable may be null and is passed on as it is.
                val ex = p1 as Throwable?
                (receiver as CoroutineErrorHandler).handleError(ex)
                Unit
            }
            // writes a long value into the Evtetra preferences
            10, 11, 12, 13 -> {
                // Kinds 10 to 13 all write one Long: 10 and 12 write data_used_till_date, while 11
                // and 13 write n_w_start_time.
                val value = (p1 as Number).toLong()
                val context = (receiver as DataUsageMonitor).context
                val prefs = context.getSharedPreferences("evtetraPrefs", 0)
                val edit = prefs.edit()
                when (kind) {
                    10 -> { edit.putLong("data_used_till_date", value) }
                    11 -> { edit.putLong("n_w_start_time", value) }
                    // Kinds 12 and 13 also commit synchronously before the apply that all four
                    // kinds share.
                    12 -> { edit.putLong("data_used_till_date", value).commit() }
                    else -> { edit.putLong("n_w_start_time", value).commit() }
                }
                edit.apply()
                Unit
            }
            // Kinds 14 and 15 pass the swipe's float pair through unchanged, first while the
            // finger moves and then on release.
            14 -> { (receiver as StoryGestureHandler).onSwipeMove(p1 as Pair<Float, Float>); Unit }
            15 -> { (receiver as StoryGestureHandler).onSwipeRelease(p1 as Pair<Float, Float>); Unit }
            16 -> {
                val enable = p1 as Boolean
                (receiver as StoryPresenter).updatePauseState(enable)
                Unit
            }
            17 -> {
                val extra = p1 as Long?
                val presenter = receiver as StoryPresenter
                // As in kind 2, a null duration leaves the current value alone.
                if (extra != null) presenter.currentStory?.videoDuration = extra
                Unit
            }
            18 -> {
                val play = p1 as Boolean
                (receiver as StoryPresenter).updatePauseState(play)
                Unit
            }
            // seek within a story
            19 -> {
                val newProgress = (p1 as Number).toLong()
                val presenter = receiver as StoryPresenter
                // The time before the seek defaults to 0 when no story or time is known.
                val currentTime = presenter.currentStory?.currentTime ?: 0L
                val eventParams = buildJsonObject {
                    put("current_time", currentTime)
                    put("target_time", newProgress)
                }
                presenter.tracker.track(
                    AnalyticsEvent.Seeked,
                    presenter.daldeLia,
                    presenter.currentStory,
                    payload = eventParams,
                )
                val state = presenter.playbackState
                // Player and header are moved only in the paused or started state; the analytics
                // event is sent in every state.
                if (state == PlaybackState.Paused || state == PlaybackState.Started) {
                    val cv = presenter.storyPager
                    val viewHolder = cv.viewAt(cv.currentPosition)
                    // The player receives the absolute target through DurationUpdater, and the
                    // header jumps to the same position with seekTo.
                    if (viewHolder != null) viewHolder.videoPlayer?.post(DurationUpdater(newProgress, 2))
                    presenter.header.headerView.seekTo(newProgress)
                }
                Unit
            }
            // share the current story
            20 -> {
                val shareType = p1 as ShareType
                val presenter = receiver as StoryPresenter
                // Same early exits and URL filling as the feed share in kind 4, but driven by the
                // presenter's own index, group and config.
                val storyIndex = presenter.currentIndex ?: return Unit
                val clickedStory = presenter.daldeLia?.stories?.get(storyIndex) ?: return Unit
                val daldeLia = presenter.daldeLia ?: return Unit
                val shareUrlTemplate = presenter.config.share.url
                    .replace("{story_id}", clickedStory.id)
                    .replace("{story_group_id}", daldeLia.id)
                val ctx = presenter.context
                val share = j2_2(1, ShareContext(ctx, false), shareUrlTemplate)
                when (shareType.ordinal) {
                    0 -> share.j(clickedStory.id)
                    1 -> {
                        val cv = presenter.storyPager
                        val viewHolder = cv.viewAt(cv.currentPosition)
                        val snapshot = viewHolder?.snapshot()
                        q_2(1, ShareContext(presenter.context, false), snapshot)
                            .h(clickedStory.id, presenter.config.share.isAppLogoVisible)
                    }
                    2 -> ContextUtils.copyToClipboard(presenter.context, "shareUrl", shareUrlTemplate)
                    // A labelled run block, so each failure path can leave with
                    // return@shareToFacebook and still reach the tracking call after the when.
                    3 -> run shareToFacebook@{
                        val fbApp = presenter.config.share.facebookAppID ?: return@shareToFacebook
                        // Only video stories take the file-based path; other types fall through to
                        // the snapshot share below.
                        if (clickedStory.type == StoryType.Video) {
                            // video stories go to Instagram Stories with the overlay as a sticker
                            val cv = presenter.storyPager
                            val storyLayer = cv.viewAt(cv.currentPosition)
                            var file: File? = null
                            if (storyLayer != null) {
                                val overlayView =
                                    storyLayer.children.firstOrNull { it is StoryVideoView } as? StoryVideoView
                                if (overlayView != null) {
                                    val videoDir = File(overlayView.context.cacheDir, "stryly_videos")
                                    // The directory is created here because the sticker file below
                                    // is written into the same folder.
                                    videoDir.mkdirs()
                                    file = File(videoDir, "temp_content.mp4")
                                    val cacheItemKey = overlayView.peltedorLayer.url
                                    var videoFile: File? = null
                                    if (cacheItemKey != null) {
                                        val videoCache = overlayView.videoCache
                                        val cache = VideoCacheHolder.getCache(videoCache.context)
                                        // The index entry is read while holding the cache lock,
                                        // and its spans are copied into a new TreeSet so they can
                                        // be used after the lock is released.
                                        val spans = synchronized(cache) {
                                            val entry = cache.contentIndex.get(cacheItemKey)
                                            if (entry != null && entry.spans.isNotEmpty()) {
                                                TreeSet<CacheSegment>(entry.spans as Collection<CacheSegment>)
                                            } else {
                                                TreeSet<CacheSegment>()
                                            }
                                        }
                                        // pollFirst takes the lowest-ordered segment, so only the
                                        // first segment's file is considered for sharing.
                                        val cached = spans.pollFirst()
                                        videoFile = cached?.file
                                        // A segment that is missing, not fully cached, or whose
                                        // file is gone is treated as no video at all.
                                        if (cached == null || !cached.isCached || videoFile == null || !videoFile.exists()) {
                                            PeltedorLogger.warn("The video has not been cached yet, and the cachedFile does not exist.")
                                            videoFile = null
                                        }
                                    }
                                    if (videoFile != null) {
                                        try {
                                            // A failed copy sets file to null, which makes the
                                            // check below end the share.
                                            FileUtils.copy(videoFile, file)
                                        } catch (e: Exception) {
                                            PeltedorLogger.error("Failed to copy the video file to a temporary file.")
                                            file = null
                                        }
                                    } else {
                                        file = null
                                    }
                                }
                            }
                            if (file == null) return@shareToFacebook

                            val stickerContext = presenter.context
                            val stickerPager = presenter.storyPager
                            val container = stickerPager.viewAt(stickerPager.currentPosition)
                            val canvasBitmap: Bitmap? = if (container == null) {
                                null
                            } else {
                                // The bitmap has the exact size of the page, so overlay positions
                                // stay true to the screen.
                                val bmp = Bitmap.createBitmap(container.width, container.height, Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(bmp)
                                canvas.drawColor(0)
                                // Every child except the video view is drawn, each moved to its
                                // own x and y, so the image holds only the overlays on top of the
                                // video.
                                for (child in container.children.filter { it !is StoryVideoView }) {
                                    canvas.save()
                                    canvas.translate(child.x, child.y)
                                    child.draw(canvas)
                                    canvas.restore()
                                }
                                bmp
                            }
                            val tempFile = File(stickerContext.cacheDir, "stryly_videos/sticker.png")
                            // The stream is always closed by use; when there is no page the bitmap
                            // is null and the file is left empty.
                            FileOutputStream(tempFile).use { output ->
                                canvasBitmap?.compress(Bitmap.CompressFormat.PNG, 100, output)
                            }

                            var fileUri: Uri?
                            try {
                                // The authority is the package name plus ".fileprovider", so a
                                // matching provider has to be declared in the app's manifest.
                                fileUri = FileProvider.getUriForFile(
                                    stickerContext,
                                    "${stickerContext.packageName}.fileprovider",
                                    tempFile,
                                )
                            } catch (e: Exception) {
                                PeltedorLogger.error("Failed to retrieve URI from FileProvider: ${e.localizedMessage}")
                                // A missing sticker URI is not fatal; the intent is still sent
                                // with a null asset extra.
                                fileUri = null
                            }

                            val shareContext = presenter.context
                            try {
                                val videoUri = FileProvider.getUriForFile(
                                    shareContext,
                                    "${shareContext.packageName}.fileprovider",
                                    file,
                                )
                                val intent = Intent("com.instagram.share.ADD_TO_STORY").apply {
                                    flags = 1
                                    setDataAndType(videoUri, "video/mp4")
                                    putExtra("interactive_asset_uri", fileUri)
                                    putExtra("source_application", fbApp)
                                }
                                // The context is walked up to its activity; without one, no
                                // permission is granted and nothing starts.
                                val activity = ContextUtils.findActivity(shareContext)
                                activity?.grantUriPermission("com.instagram.android", fileUri, 1)
                                // The intent is started only when some installed activity resolves
                                // it, so a missing target app is skipped quietly.
                                val resolveInfo = activity?.packageManager?.resolveActivity(intent, 0)
                                if (resolveInfo != null) activity?.startActivityForResult(intent, 0)
                            } catch (e: Exception) {
                                // Errors from the video URI, the permission grant or the launch
                                // are logged and not rethrown.
                                PeltedorLogger.error("Failed to share video to Instagram Stories: ${e.localizedMessage}")
                            }
                            return@shareToFacebook
                        }
                        val cv = presenter.storyPager
                        val viewHolder = cv.viewAt(cv.currentPosition)
                        val snapshot = viewHolder?.snapshot()
                        q_2(1, ShareContext(presenter.context, false), snapshot)
                            .p(fbApp, presenter.config.share.isAppLogoVisible)
                    }
                    4 -> share.n("com.instagram.android")
                    5 -> share.n("com.whatsapp")
                    6 -> share.n("com.twitter.android")
                    7 -> share.n("com.facebook.katana")
                }
                presenter.tracker.track(AnalyticsEvent.LinkShared, presenter.daldeLia, clickedStory)
                Unit
            }
            21 -> {
                // Kinds 16, 18 and 21 all pass the flag straight to updatePauseState.
                val play = p1 as Boolean
                (receiver as StoryPresenter).updatePauseState(play)
                Unit
            }
            // seek by an offset, showing the seek indicator overlay
            22 -> {
                val progress = (p1 as Number).toLong()
                val presenter = receiver as StoryPresenter
                // The target time is relative: at current 30000 and progress -10000, the event
                // reports 30000 as the current time and 20000 as the target.
                val timerTime = presenter.currentStory?.currentTime ?: 0L
                val totalDuration = timerTime + progress
                val eventParams = buildJsonObject {
                    put("current_time", timerTime)
                    put("target_time", totalDuration)
                }
                presenter.tracker.track(
                    AnalyticsEvent.Seeked,
                    presenter.daldeLia,
                    presenter.currentStory,
                    payload = eventParams,
                )
                val overlay = presenter.seekOverlay
                // The overlay animation runs only when an indicator exists; the header and player
                // seeks below run in either case.
                if (overlay.indicator != null) {
                    // Pending hide callbacks and any running fade are cleared, so a quick second
                    // seek restarts the fade from 0 rather than being hidden halfway.
                    overlay.handler.removeCallbacksAndMessages(null)
                    val overlayView = overlay.view
                    overlayView.animate().cancel()
                    overlayView.alpha = 0.0f
                    overlayView.visibility = View.VISIBLE
                    overlayView.animate().alpha(1.0f).setDuration(400L).withEndAction(SeekOverlayAction(overlay, 0))
                    val indicator = overlay.indicator
                    if (indicator != null) {
                        // Zero counts as backward here and in the visibility and text checks
                        // below.
                        val backward = progress <= 0L
                        val lastBackward = indicator.isBackward
                        val owner = indicator.overlay
                        // The first seek starts the counter at 10. After that, a seek in the same
                        // direction adds 10 and a change of direction resets it to 10, so back,
                        // back, forward shows 10, 20, then 10.
                        if (lastBackward == null) {
                            indicator.seekSeconds = 10
                            owner.story
                            indicator.isBackward = backward
                        } else {
                            // repeated seeks in the same direction add up
                            if (lastBackward == backward) {
                                indicator.seekSeconds += 10
                            } else {
                                indicator.seekSeconds = 10
                            }
                            indicator.isBackward = backward
                        }
                        val binding = indicator.binding
                        // Only the label for the current direction stays visible, so a stale label
                        // from the other direction never stays on screen.
                        if (progress <= 0L) {
                            binding.backwardText.visibility = View.VISIBLE
                            binding.forwardText.visibility = View.GONE
                        } else {
                            binding.backwardText.visibility = View.GONE
                            binding.forwardText.visibility = View.VISIBLE
                        }
                        if (progress <= 0L) {
                            // The accumulated seconds are inserted into a localized string.
                            binding.backwardText.text = owner.localization.getString(2131886524, indicator.seekSeconds)
                        } else {
                            binding.forwardText.text = owner.localization.getString(2131886524, indicator.seekSeconds)
                        }
                    }
                }
                // The header moves by the relative offset, and the player is updated with the same
                // offset.
                presenter.header.headerView.seekBy(progress)
                val cv = presenter.storyPager
                val viewHolder = cv.viewAt(cv.currentPosition)
                if (viewHolder != null) viewHolder.videoPlayer?.post(DurationUpdater(progress, 1))
                Unit
            }
            // show or hide the progress bar and the header
            23 -> {
                val visible = p1 as Boolean
                val presenter = receiver as StoryPresenter
                val progressBar = presenter.progressLayout.progressBar
                // A missing progress bar is skipped, while the header is always updated.
                if (progressBar != null) {
                    if (visible) {
                        progressBar.show()
                    } else {
                        progressBar.hide()
                    }
                }
                val header = presenter.header.headerView
                // Showing is immediate. Hiding cancels any running animation and fades the header
                // out over 400 ms, with the given runnables at the start and end of the fade.
                if (visible) {
                    header.show()
                } else {
                    val binding = header.binding
                    binding.content.root.animate().cancel()
                    binding.content.root.animate().alpha(0.0f).setDuration(400L)
                        .withStartAction(HeaderVisibilityRunnable(header, 0))
                        .withEndAction(HeaderVisibilityRunnable(header, 1))
                }
                Unit
            }
            24 -> {
                // Playback is paused before the swipe callback runs, and the offset is stored in y
                // only after it.
                val offset = (p1 as Number).toFloat()
                val presenter = receiver as StoryPresenter
                presenter.pause()
                presenter.onSwipeDown.invoke(offset)
                presenter.y = offset
                Unit
            }
            // a swipe up past 40% of the height opens the product layer of the current page
            25 -> {
                val drag = p1 as Pair<*, *>
                val presenter = receiver as StoryPresenter
                // The second value of the pair is compared with 40% of the measured layout height:
                // with a height of 2000 the limit is 800, so 900 opens a product view and 700 does
                // nothing.
                if ((drag.second as Number).toFloat() > presenter.binding.storyLayout.measuredHeight * 0.4) {
                    val cv = presenter.storyPager
                    val pageView = cv.viewAt(cv.currentPosition)
                    val item = if (pageView != null) {
                        // Only the first product tag layer on the current page is used.
                        pageView.layerState.items.firstOrNull { it.content is ProductTagLayer }
                    } else {
                        null
                    }
                    if (item != null) {
                        val action = item.action
                        // A Sheet action opens the product sheet. Any other action, or none, opens
                        // the detail view with the layer's product ID and the action's products,
                        // which may be null.
                        if (action != null && action.type == CtaType.Sheet) {
                            presenter.openProductSheet(item, action.products())
                        } else {
                            val productId = (item.content as? ProductTagLayer)?.productId
                            presenter.openProductDetail(item, productId, action?.products())
                        }
                    }
                }
                Unit
            }
            26 -> {
                val options = p1 as ComponentOptions?
                receiver as InstanceProvider
                // Null options fall back to ComponentHandle.DEFAULT_OPTIONS; in both cases the
                // factory comes from the registry singleton, and its result is returned.
                if (options == null) {
                    val factory = ComponentRegistry.getInstance().get(ComponentFactory::class.java) as ComponentFactory
                    factory.create(ComponentHandle.DEFAULT_OPTIONS)
                } else {
                    (ComponentRegistry.getInstance().get(ComponentFactory::class.java) as ComponentFactory).create(options)
                }
            }
            else -> (receiver as StoryStore).handleStory(p1 as Story2?)
        }
    }
}
