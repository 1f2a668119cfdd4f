/*
 * A story group as the feed holds it: its id, title, icon, badge and thumbnail, its order and
 * requested position among the groups, pin/seen/hidden/ready/selected flags, its share count and
 * kind, its stories and the story to start from, and the key suffix under which its stories' seen
 * flags are kept (none by default).
 */
package app.dorralix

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
    val seen: Boolean = false,
    val hidden: Boolean = false,
    val ready: Boolean = true,
    val selected: Boolean = false,
    val shareCount: Long = 0L,
    val type: DaldeLiaType? = null,
    var stories: List<Story2> = emptyList(),
    var startIndex: Int = 0,
) {
    val keySuffix = MutableStateFlow<String?>(null)

    // The story the group opens at.
    val story: Story2?
        get() = stories.getOrNull(startIndex)
}
