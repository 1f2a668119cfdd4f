/*
 * The feed bar's adapter as its cells' accessibility text sees it (DispatchLambda kind 10): the
 * groups it shows, their count, and the bar it belongs to.
 */
package app.reels

import app.dorralix.DaldeLia2

interface ReelsGroupAdapter {
    val feedView: ReelsView

    fun getStories2(): List<DaldeLia2?>

    fun groupItems(): Int
}
