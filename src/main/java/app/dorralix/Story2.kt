/*
 * One story of a story group as the feed holds it: its id and type, whether the viewer has seen
 * it, whether it is disabled (disabled stories are filtered out of play) and whether its products
 * were filled in (cleared when the group's stories are replaced); its title and the link its
 * action opens, and the ids of the products it shows; its preview image and video and its cover
 * image, which the group bar's cells show. toStory gives the public model the host app is told.
 */
package app.dorralix

import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryType
import app.sharing.ShareType

class Story2(
    val id: String,
    val type: StoryType = StoryType.Image,
    var seen: Boolean = false,
    val isDisabled: Boolean = false,
    val title: String = "",
    val actionUrl: String? = null,
    val index: Int = 0,
    val productIds: List<String> = emptyList(),
) {
    var productsHydrated: Boolean = false
    var duration: Long? = null
    var videoDuration: Long?
        get() = duration
        set(value) { duration = value }
    var currentTime: Long? = null
    var pages: StoryPage? = null
    // Whether the player may play it (a live group's stories may not), and why its layers could not be read.
    var isPlayable: Boolean = true
    // Kept in the group's held-back stories whatever the host's condition check says.
    var skipConditionCheck: Boolean = false
    // Whether the viewer was shown it (a story shown is seen once its group is left).
    var shown: Boolean = false
    var errorMessage: String? = null
    val parseError: String?
        get() = errorMessage
    // How the story may be shared (none: not set).
    var shareType: ShareType? = null
    var previewImageUrl: String? = null
    var previewVideoUrl: String? = null
    var coverImageUrl: String? = null

    val storyType: StoryType
        get() = type
    private val productData = StoryProductData(actionUrl)

    fun productData() = productData

    // Disabled stories are left out of play.
    val isActive: Boolean
        get() = !isDisabled

    // The story's layers, as the player reads them.
    fun content(): StoryPage? = pages

    fun toStory(index: Int = this.index) = Story(id, index, title, type, seen, productData.actionUrl)
}
