/*
 * A story group's kind as the views see it: ad groups are counted out when the current index is
 * shifted for inserted groups; live groups show their own badge; a redirect group leads elsewhere
 * (its story's action) instead of opening the player.
 */
package com.fentavio.peltedor

enum class DaldeLiaType {
    Ad,
    Live,
    Redirect,
}
