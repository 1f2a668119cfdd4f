/*
 * The story groups a list shows and the one selected, with the task loading the selected group;
 * watchers are told on each change.
 */
package storybar

import app.dorralix.DaldeLia2
import kotlinx.coroutines.Job

class GroupListState {
    var groups: List<DaldeLia2> = emptyList()
        private set
    var current: DaldeLia2? = null
        private set
    var pendingTask: Job? = null
    var onChanged: (() -> Unit)? = null

    /** The group of the list that stands for the current one, else the first. */
    fun selectedIn(groups: List<DaldeLia2>): DaldeLia2? =
        groups.firstOrNull { it.id == current?.id } ?: groups.firstOrNull()

    fun update(selected: DaldeLia2?, groups: List<DaldeLia2>) {
        this.groups = groups
        current = selected
        onChanged?.invoke()
    }

    fun refresh() {
        onChanged?.invoke()
    }
}
