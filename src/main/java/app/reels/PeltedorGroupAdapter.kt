/*
 * The vertical feed's group bar adapter, as the list diffs see it: a group is unchanged when what
 * its cell shows (id, pin, title, icon, badge, thumbnail, seen) is equal, so only changed cells are
 * bound again (ItemDiffCallback kind 3, PeltedorInitObserver kind 2).
 */
package app.reels

import app.dorralix.DaldeLia2

open class PeltedorGroupAdapter {
    fun isSameGroup(group: DaldeLia2?, newGroup: DaldeLia2?) = group?.id == newGroup?.id && group?.pinned == newGroup?.pinned &&
        group?.title == newGroup?.title && group?.iconUrl == newGroup?.iconUrl && group?.badge == newGroup?.badge &&
        group?.thumbnail == newGroup?.thumbnail && group?.seen == newGroup?.seen
}
