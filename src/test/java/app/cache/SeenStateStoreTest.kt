package app.cache

import app.dorralix.DaldeLia2
import app.dorralix.Story2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Seen flags are kept only for seen stories, keyed by group and story id plus the group's suffix. */
@RunWith(RobolectricTestRunner::class)
class SeenStateStoreTest {

    @Test
    fun marksOnlySeenStoriesUnderGroupKeys() {
        val store = SeenStateStore(RuntimeEnvironment.getApplication())
        val suffixed = DaldeLia2("g2", stories = listOf(Story2("s3", seen = true))).apply { keySuffix.value = "x" }
        store.markSeen(listOf(DaldeLia2("g1", stories = listOf(Story2("s1", seen = true), Story2("s2"))), suffixed))
        assertEquals(mapOf("g1_s1" to true, "g2_s3_x" to true), store.getPreferences().all)
    }
}
