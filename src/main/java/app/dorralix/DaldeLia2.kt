/*
 * A story group as the feed holds it: its id, title, icon, badge and thumbnail, its order and
 * requested position among the groups, pin/seen/hidden/ready/selected flags, its share count and
 * kind, its stories and the story to start from, and the key suffix under which its stories' seen
 * flags are kept (none by default). A group may ask for user data keys (userDataKeys); it is
 * locked when the app's user data lacks any of them, and keeps the user data it asked for. An ad
 * group (type Ad) keeps its place among the groups; stickyOrder is where a group that arrives
 * while the player is open is put. toDaldeLia gives the public model the host app is told. A
 * group may have a preview video (videoUrl), a focal point its cover is cropped around, and its
 * impression and like counts, the badge a reels cover shows (badgeStyle: a text or a countdown) and
 * a sponsored group's sponsor (sponsorInfo).
 */
package app.dorralix

import com.fentavio.peltedor.DaldeLia
import com.fentavio.peltedor.DaldeLiaBadgeStyle
import com.fentavio.peltedor.DaldeLiaType
import kotlinx.coroutines.flow.MutableStateFlow

data class DaldeLia2(
    val id: String,
    val title: String = "",
    val iconUrl: String? = null,
    val badge: String? = null,
    val thumbnail: String? = null,
    val order: Int = 0,
    val position: Int? = null,
    val pinned: Boolean = false,
    var seen: Boolean = false,
    val hidden: Boolean = false,
    val ready: Boolean = true,
    val selected: Boolean = false,
    val shareCount: Long = 0L,
    val type: DaldeLiaType? = null,
    var stories: List<Story2> = emptyList(),
    var startIndex: Int = 0,
    val stickyOrder: Int? = null,
    val userDataKeys: List<String>? = null,
    val videoUrl: String? = null,
    val focal: FocalData? = null,
    val impressionCount: Long = 0L,
    val badgeStyle: DaldeLiaBadgeStyle? = null,
    // The product a sponsored group shows in its badge.
    val sponsorInfo: LayerItem? = null,
) {
    val keySuffix = MutableStateFlow<String?>(null)

    var isLocked: Boolean = false

    var userData: Map<String, String> = emptyMap()

    var likeCount: Long = 0L

    val storyList: List<Story2>
        get() = stories

    val isAd: Boolean
        get() = type == DaldeLiaType.Ad

    // The id plus the key suffix: tells apart groups that share an id across data sources.
    val uniqueId: String
        get() = id + (keySuffix.value ?: "")

    fun toDaldeLia() = DaldeLia(
        id, title, uniqueId, iconUrl, order, pinned, seen, type,
        stories.mapIndexed { index, story -> story.toStory(index) },
    )

    // The group is seen when all its active stories are.
    fun updateSeenState() {
        seen = stories.filter { it.isActive }.all { it.seen }
    }

    // A copy the group bar keeps: its own story list, with the group's flags and data.
    fun deepCopy() = copy(stories = stories.toList()).also {
        it.keySuffix.value = keySuffix.value
        it.isLocked = isLocked
        it.userData = userData
        it.likeCount = likeCount
    }

    fun copyItem() = deepCopy()

    // The copy the vertical feed's group bar shows; settings tells its cells apart.
    fun toGroupSettings() = deepCopy()

    val settings: String
        get() = uniqueId

    // When the group was first seen on a bar (its impression), for the bars' copies.
    var viewedAt: Long? = null

    // The story the player shows of the group.
    var selectedStory: Story2? = null

    fun initialStoryIndex(): Int = startIndex

    // The story the group opens at.
    val story: Story2?
        get() = stories.getOrNull(startIndex)
}
