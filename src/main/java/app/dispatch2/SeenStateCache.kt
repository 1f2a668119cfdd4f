/*
 * The data manager's cache of seen state: updateGroups gives the groups the seen flags the device
 * keeps (a story seen when its flag is kept, a group seen when all its active stories are);
 * processStory marks a story seen (the data's story of its id too) and keeps its flag.
 */
package app.dispatch2

import app.cache.SeenStateStore
import app.dorralix.DaldeLia2
import app.dorralix.Story2

internal class SeenStateCache(private val store: StoryStore) {
    private val seenStates get() = store.preferences.value as SeenStateStore

    fun updateGroups(groups: List<DaldeLia2>?) {
        val data = store.peltedorData.get() ?: return
        val updated = groups.orEmpty().map { group ->
            val suffix = group.keySuffix.value?.let { "_$it" } ?: ""
            group.stories.forEach { story ->
                if (seenStates.getRaw("${group.id}_${story.id}$suffix") == true) story.seen = true
            }
            group.copy(seen = group.stories.filter { it.isActive }.all { it.seen }).also {
                it.isLocked = group.isLocked
                it.userData = group.userData
                it.keySuffix.value = group.keySuffix.value
            }
        }
        synchronized(store.peltedorData) { data.stories = updated }
    }

    fun processStory(story: Story2): Boolean {
        story.seen = true
        // The player may show a copy (its groups, or data loaded before a reload): the data's story of that id is seen too.
        val groups = store.peltedorData.get()?.stories?.filter { group ->
            group.stories.filter { it.id == story.id }.onEach { it.seen = true }.isNotEmpty()
        } ?: return false
        seenStates.markSeen(groups)
        return true
    }
}
