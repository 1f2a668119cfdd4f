/*
 * Exercises ViewStateWrapper built with kind 14 as a multimap from a value to the scopes filed
 * under it. putEntry files a scope, and removeValue takes one out and returns whether it was
 * there.
 */
package app.cache.ui

import I0.W_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

// The hub's multimap (kind 14): putEntry/removeValue probe the G0 tables it is made with.
class ViewStateWrapperTest {
    @Test
    fun scopesFiledUnderAValueStayTillTheLastIsRemoved() {
        val hub = ViewStateWrapper(14)
        val first = W_2()
        val second = W_2()
        hub.putEntry(first, "state")
        hub.putEntry(second, "state")
        hub.putEntry(first, "state")
        assertTrue(hub.removeValue("state", first))
        assertTrue(hub.removeValue("state", second))
        // The third removal of the first scope fails, so filing the same scope twice under one
        // value left only one entry.
        assertFalse(hub.removeValue("state", first))
        assertNull((hub.target as G0.o_2).c("state"))
    }

    @Test
    fun theTableGrowsAndKeepsEveryValue() {
        val hub = ViewStateWrapper(14)
        val scopes = List(200) { W_2() }
        scopes.forEachIndexed { index, scope -> hub.putEntry(scope, "value$index") }
        val table = hub.target as G0.o_2
        // The test expects e to read 200 after 200 distinct values, and 0 once all of them are
        // removed.
        assertEquals(200, table.e)
        scopes.forEachIndexed { index, scope -> assertTrue(hub.removeValue("value$index", scope)) }
        assertEquals(0, table.e)
    }
}
