/*
 * What a story plays: the player picks its tap handler and controls by it (long videos get the
 * seek controls) and its image/video display by it.
 */
package com.fentavio.peltedor

enum class StoryType {
    Image,
    Video,
    LongVideo,
}
