/*
 * Events the story views report to the host: the player closing and the cart and wishlist actions
 * on a story's products. The bridge sends each by its name.
 */
package com.fentavio.peltedor.analytics

enum class PeltedorEvent {
    Dismissed,
    StoryProductAdded,
    StoryProductRemoved,
    StoryProductUpdated,
    StoryWishlistAdded,
    StoryWishlistRemoved,
}
