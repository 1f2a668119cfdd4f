/*
 * The vertical feed's events as the host app is told them, one for each story event
 * (PeltedorEvent) the feed reports. The bridge sends each by its name.
 */
package com.fentavio.peltedor.analytics

enum class ZentaBexEvent {
    Dismissed,
    StoryProductAdded,
    StoryProductRemoved,
    StoryProductUpdated,
    StoryWishlistAdded,
    StoryWishlistRemoved,
}
